/*
 * Feature module with empty install and completion hooks. It returns CommonViewModules.modules for
 * Koin and ViewDependencies.dependencies as the dependencies it requires.
 */
package nl.garnolin.mcdpg.amalia.common.view

import android.content.Context
import app.commonview.CommonViewModules
import featuremodule.FeatureModule
import viewdependencies.ViewDependencies

object AmaliaCommonViewModule : FeatureModule {
    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }

    override fun provideKoinModules() = CommonViewModules.modules

    override fun requiredDependencies() = ViewDependencies.dependencies
}
