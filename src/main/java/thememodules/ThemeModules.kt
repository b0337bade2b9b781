package thememodules

import org.koin.core.module.Module

/** The theme module's Koin definitions: their lists are empty. */
object ThemeModules {
    val modules: List<Module> = emptyList()
}
