/*
 * Installable module whose Koin modules come from PodcastModules and whose required dependencies
 * come from podcastdeps; its install hooks do nothing, and feature checks go through
 * featureProvider.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import app.podcast.di.PodcastModules
import di.KoinModule
import feature.Feature
import kotlin.reflect.KClass
import module.InstallableModule
import podcastdeps.Dependencies

class AmaliaPodcastUiModule(internal val featureProvider: () -> Set<Feature> = { emptySet() }) : InstallableModule {

    // Calls featureProvider anew on each check, so with the default empty set every feature
    // returns false.
    fun hasFeature(feature: Feature): Boolean {
        return featureProvider().contains(feature)
    }

    override fun requiredDependencies(): Set<KClass<*>> =
        Dependencies.dependencies

    override fun provideKoinModules(): List<KoinModule> =
        PodcastModules.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }
}
