/*
 * Singleton installable module supplying AnalyticsModules' Koin modules and requiring
 * trackingdeps' dependency set; as an object it has no per-instance state, and both install hooks
 * do nothing.
 */
package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import di.KoinModule
import kotlin.reflect.KClass
import module.InstallableModule
import trackingdeps.Dependencies
import di.AnalyticsModules

object AmaliaTrackingModule : InstallableModule {

    override fun requiredDependencies(): Set<KClass<*>> =
        Dependencies.dependencies

    override fun provideKoinModules(): List<KoinModule> =
        AnalyticsModules.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }
}
