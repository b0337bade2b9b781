package app.assets.di

import org.koin.core.module.Module

/** The assets module's Koin definitions: their lists are held nowhere in the first commit. */
object AmaliaKoinModules {
    val modules: List<Module> = emptyList()
}
