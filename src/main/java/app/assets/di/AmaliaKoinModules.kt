package app.assets.di

import org.koin.core.module.Module

/** The assets module's Koin definitions: no list of them is known, so it is empty. */
object AmaliaKoinModules {
    val modules: List<Module> = emptyList()
}
