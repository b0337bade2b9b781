package app.di5

import org.koin.core.module.Module

/** The player core module's Koin definitions: their lists are held nowhere in the first commit. */
object AppModules {
    val modules: List<Module> = emptyList()
}
