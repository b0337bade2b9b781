package di

import org.koin.core.module.Module

/**
 * The tracking module's Koin definitions, as AmaliaTrackingModule reads them: a stand-in holding
 * none for the list of di/AnalyticsModules.kt (its top-level `modules`, built from
 * app.coroutines.DependencyDefinitions kind 18 and DispatchFunction kinds 20-22), which is not yet
 * in the build.
 */
object AnalyticsModules {
    val modules: List<Module> = emptyList()
}
