// PodcastModules (app/podcast/di/PodcastModules.kt, the podcast UI module's Koin list): its first
// entry and one line of its second moved aside unchanged. PlaylistViewModel (app.podcast.playlist)
// is held nowhere and app.podcast4's PodcastEmbedViewModel waits; each goes back when what it
// builds is in (the second entry's PodcastViewModel factory is back).

// The entries' imports:
import app.podcast4.PodcastEmbedViewModel
import app.podcast.playlist.PlaylistViewModel
import org.koin.core.module.dsl.factoryOf

// PodcastModules.modules, the first entry:
        module {
            // A new view model is created on every resolution.
            factoryOf(::PlaylistViewModel)
        },
// and the second entry's last line:
            factoryOf(::PodcastEmbedViewModel)
