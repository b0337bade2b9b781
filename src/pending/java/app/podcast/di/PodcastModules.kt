package app.podcast.di

import app.podcast2.PodcastViewModel
import app.podcast4.PodcastEmbedViewModel
import app.podcast.playlist.PlaylistViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal object PodcastModules {

    val modules = listOf(
        module {
            // A new view model is created on every resolution.
            factoryOf(::PlaylistViewModel)
        },
        module {
            factoryOf(::PodcastViewModel)
            factoryOf(::PodcastEmbedViewModel)
        },
        module {
            // A single instance is shared across all lookups.
            singleOf(::AmaliaPodcastUiModule)
        }
    )
}
