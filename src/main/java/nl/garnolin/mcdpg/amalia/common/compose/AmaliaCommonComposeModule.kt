/*
 * Feature module whose install hooks do nothing. Its only work is returning AppModules.modules as
 * its Koin modules and ComposeDependencies.dependencies as the dependencies it requires.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import composedependencies.ComposeDependencies
import app.modules.AppModules
import featuremodule.FeatureModule

object AmaliaCommonComposeModule : FeatureModule {
    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }

    override fun provideKoinModules() = AppModules.modules

    override fun requiredDependencies() = ComposeDependencies.dependencies
}
