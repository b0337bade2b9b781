package di

import org.koin.core.module.Module

/**
 * The tracking module's Koin definitions, as AmaliaTrackingModule reads them. The first commit's list
 * (di/AnalyticsModules.kt, its top-level `modules`) waits in src/pending/java with what it builds
 * them from (app.coroutines.DependencyDefinitions kind 18, DispatchFunction kinds 20-22); until it
 * comes in, this holds none.
 */
object AnalyticsModules {
    val modules: List<Module> = emptyList()
}
