/*
 * Singleton installable module with no required dependencies that supplies UtilKotlinModules' Koin
 * modules; both install hooks do nothing, so it contributes only Koin definitions.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import di.KoinModule
import kotlinmodules.UtilKotlinModules
import kotlin.reflect.KClass
import module.InstallableModule

object AmaliaUtilKotlinModule : InstallableModule {

    override fun requiredDependencies(): Set<KClass<*>> =
        emptySet()

    override fun provideKoinModules(): List<KoinModule> =
        UtilKotlinModules.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }
}
