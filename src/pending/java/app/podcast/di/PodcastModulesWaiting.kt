// PodcastModules (app/podcast/di/PodcastModules.kt, the podcast UI module's Koin list): its first
// two entries moved aside unchanged. They build the podcast view models: app.podcast2's
// PodcastViewModel and app.podcast4's PodcastEmbedViewModel wait, and PlaylistViewModel
// (app.podcast.playlist) is held nowhere. Each goes back when what it builds is in.

// The entries' imports:
import app.podcast2.PodcastViewModel
import app.podcast4.PodcastEmbedViewModel
import app.podcast.playlist.PlaylistViewModel
import org.koin.core.module.dsl.factoryOf

// PodcastModules.modules, the first two entries:
        module {
            // A new view model is created on every resolution.
            factoryOf(::PlaylistViewModel)
        },
        module {
            factoryOf(::PodcastViewModel)
            factoryOf(::PodcastEmbedViewModel)
        },
