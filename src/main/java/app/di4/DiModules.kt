package app.di4

import org.koin.core.module.Module

/** The platform utilities module's Koin definitions: their lists are held nowhere in the first commit. */
object DiModules {
    val modules: List<Module> = emptyList()
}
