package thememodules

import org.koin.core.module.Module

/** The theme module's Koin definitions: their lists are held nowhere in the first commit. */
object ThemeModules {
    val modules: List<Module> = emptyList()
}
