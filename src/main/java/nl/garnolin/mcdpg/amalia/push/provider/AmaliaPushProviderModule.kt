/*
 * Installable module that declares AmaliaModules.amaliaModules as its required dependencies and
 * supplies PushModules' Koin modules; it holds a PushSubscriptionProvider passed in at
 * construction, and both install hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.push.provider

import android.content.Context
import amalia.modules.AmaliaModules
import di.KoinModule
import kotlin.reflect.KClass
import module.InstallableModule
import pushmodules.PushModules
import subscription.PushSubscriptionProvider

class AmaliaPushProviderModule(internal val pushSubscriptionProvider: PushSubscriptionProvider) : InstallableModule {

    override fun requiredDependencies(): Set<KClass<*>> =
        AmaliaModules.amaliaModules

    override fun provideKoinModules(): List<KoinModule> =
        PushModules.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }
}
