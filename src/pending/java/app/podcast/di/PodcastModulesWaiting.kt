// PodcastModules (app/podcast/di/PodcastModules.kt, the podcast UI module's Koin list): its first
// entry moved aside unchanged. PlaylistViewModel (app.podcast.playlist) is held nowhere; the entry
// goes back when it is in (the second entry's view model factories are back).

// The entries' imports:
import app.podcast.playlist.PlaylistViewModel
import org.koin.core.module.dsl.factoryOf

// PodcastModules.modules, the first entry:
        module {
            // A new view model is created on every resolution.
            factoryOf(::PlaylistViewModel)
        },
