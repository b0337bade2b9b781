/*
 * Registers the assets feature as an installable module. It adds nothing beyond the Koin modules
 * listed in AmaliaKoinModules.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import app.assets.di.AmaliaKoinModules
import app.common.KClassRef
import app.modules.InstallableModule
import org.koin.core.module.Module

public object AmaliaAssetsModule : InstallableModule {
    override fun onInstallationCompleted() {
        // no-op
    }

    override fun install(context: Context) {
        // no-op
    }

    /**
     * An empty set: this module names no required dependencies.
     */
    override fun requiredDependencies(): Set<KClassRef> = emptySet()

    override fun provideKoinModules(): List<Module> = AmaliaKoinModules.modules
}
