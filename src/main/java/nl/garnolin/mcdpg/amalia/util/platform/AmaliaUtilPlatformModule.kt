/*
 * Singleton installable module that requires platformdeps' dependency set and supplies DiModules'
 * Koin modules; its install and completion hooks do nothing, so its only contribution is those
 * Koin definitions.
 */
package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import di.KoinModule
import kotlin.reflect.KClass
import module.InstallableModule
import platformdeps.Dependencies
import app.di4.DiModules

object AmaliaUtilPlatformModule : InstallableModule {

    override fun requiredDependencies(): Set<KClass<*>> =
        Dependencies.dependencies

    override fun provideKoinModules(): List<KoinModule> =
        DiModules.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }
}
