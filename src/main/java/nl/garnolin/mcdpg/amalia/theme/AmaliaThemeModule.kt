/*
 * Installable module that carries a Theme given at construction, supplies ThemeModules' Koin
 * modules, declares themedeps' dependency set as required, and does nothing in either install
 * hook.
 */
package nl.garnolin.mcdpg.amalia.theme

import android.content.Context
import di.KoinModule
import kotlin.reflect.KClass
import module.InstallableModule
import themedeps.Dependencies
import thememodules.ThemeModules
import themes.Theme

class AmaliaThemeModule(val theme: Theme) : InstallableModule {

    override fun provideKoinModules(): List<KoinModule> =
        ThemeModules.modules

    override fun requiredDependencies(): Set<KClass<*>> =
        Dependencies.dependencies

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }
}
