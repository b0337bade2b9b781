package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.content.Context
import amaliacore.AmaliaModule
import org.koin.core.module.Module as KoinModule
import miniplayerdeps.MiniplayerDependencies
import app.di.miniplayer.MiniplayerModules
import theme.ThemeData
import kotlin.reflect.KClass

/**
 * The [AmaliaMiniplayerUiModule] is the feature class containing the Koin DI installation logic.
 *
 * @param themeData MiniPlayer [ThemeData]
 */
class AmaliaMiniplayerUiModule(val themeData: ThemeData) : AmaliaModule {

    /**
     * See [AmaliaModule]
     */
    override fun requiredDependencies(): Set<KClass<*>> = MiniplayerDependencies.dependencies

    /**
     * Installs this module; there is nothing to install here.
     *
     * @param context an instance of application [Context]
     */
    override fun install(context: Context) {
        // No Behaviour
    }

    /**
     * Provides an ordered list of Koin modules to be installed. The order of the returned list determines the installation order
     * and is significant if any modules depend on services defined in previous modules
     * @return a list of the [KoinModule] the module install
     */
    override fun provideKoinModules(): List<KoinModule> {
        // Passes the MiniplayerModules list through as is; its order is the Koin install order, so
        // modules relying on services from others must come after them.
        return MiniplayerModules.modules
    }

    /**
     * Called after installation of all the modules is finished
     */
    override fun onInstallationCompleted() {
        // No Behaviour
    }
}
