/*
 * Feature module that needs no install-time work. It hands out AppModules.modules as Koin modules
 * and declares DataDependencies.dependencies as required.
 */
package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import datadependencies.DataDependencies
import featuremodule.FeatureModule
import app.di.modules.AppModules

object AmaliaMediaDataModule : FeatureModule {

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }

    override fun provideKoinModules() = AppModules.modules

    override fun requiredDependencies() = DataDependencies.dependencies
}
