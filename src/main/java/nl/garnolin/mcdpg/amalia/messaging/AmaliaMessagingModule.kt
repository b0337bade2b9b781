package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import featuremodule.FeatureModule
import analytics2.AnalyticsTracker
import di.KoinModule
import messagingdi.MessagingModules
import kotlin.reflect.KClass

/**
 * The [AmaliaMessagingModule] is the feature class containing the Koin DI installation logic.
 *
 * @param messageHandler The message handler, an [AnalyticsTracker]
 */
class AmaliaMessagingModule(val messageHandler: AnalyticsTracker) : FeatureModule {
    /**
     * No other feature module has to be installed before this one.
     */
    override fun requiredDependencies(): Set<KClass<*>> = emptySet()

    /**
     * Installs this module; there is nothing to install here.
     *
     * @param context an instance of application [Context]
     */
    override fun install(context: Context) {
        // No behaviour
    }

    /**
     * Provides an ordered list of Koin modules to be installed. The order of the returned list determines the installation order
     * and is significant if any modules depend on services defined in previous modules
     * @return a list of the [KoinModule] the module install
     */
    override fun provideKoinModules(): List<KoinModule> {
        // Returns the MessagingModules list unchanged, so that list's order is the Koin install
        // order and later modules may use services from earlier ones.
        return MessagingModules.modules
    }

    /**
     * Called after installation of all the modules is finished
     */
    override fun onInstallationCompleted() {
        // No behaviour
    }
}
