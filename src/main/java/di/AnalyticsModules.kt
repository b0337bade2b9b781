package di

import org.koin.core.module.Module

/** The tracking module's Koin definitions: their lists are held nowhere in the first commit. */
object AnalyticsModules {
    val modules: List<Module> = emptyList()
}
