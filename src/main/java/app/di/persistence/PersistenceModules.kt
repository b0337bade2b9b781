package app.di.persistence

import org.koin.core.module.Module

/** The persistence module's Koin definitions: their lists are held nowhere in the first commit. */
object PersistenceModules {
    val modules: List<Module> = emptyList()
}
