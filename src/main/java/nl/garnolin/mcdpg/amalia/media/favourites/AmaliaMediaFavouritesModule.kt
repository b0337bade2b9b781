/*
 * Feature module with no-op install hooks. It supplies MediaFavouritesModules.modules for Koin and
 * FavouriteDependencies.dependencies as its required dependencies.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import android.content.Context
import favouritedependencies.FavouriteDependencies
import yc0.MediaFavouritesModules
import featuremodule.FeatureModule

internal object AmaliaMediaFavouritesModule : FeatureModule {
    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
    }

    override fun provideKoinModules() = MediaFavouritesModules.modules

    override fun requiredDependencies() = FavouriteDependencies.dependencies
}
