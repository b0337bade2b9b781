package app.commonview

import org.koin.core.module.Module

/** The common view module's Koin definitions: their lists are held nowhere in the first commit. */
object CommonViewModules {
    val modules: List<Module> = emptyList()
}
