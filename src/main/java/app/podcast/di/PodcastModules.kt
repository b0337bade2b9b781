/*
 * Registers the podcast Koin definitions: both view models as factories, so each lookup builds a
 * new one, and AmaliaPodcastUiModule as one instance shared by all lookups.
 */
package app.podcast.di

import app.podcast2.PodcastViewModel
import app.podcast4.PodcastEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

// The list's first entry, PlaylistViewModel's factory, waits in
// src/pending/java/app/podcast/di/PodcastModulesWaiting.kt.
internal object PodcastModules {

    val modules = listOf(
        module {
            factoryOf(::PodcastViewModel)
            factoryOf(::PodcastEmbedViewModel)
        },
        module {
            singleOf(::AmaliaPodcastUiModule)
        }
    )
}
