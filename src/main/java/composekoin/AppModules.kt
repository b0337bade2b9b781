package composekoin

import org.koin.core.module.Module

/** The common Compose module's Koin definitions: their lists are held nowhere in the first commit. */
object AppModules {
    val modules: List<Module> = emptyList()
}
