package app.di.miniplayer

import app.miniplayer.MiniplayerViewModel
import app.tasks2.SessionTracker
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import playback.PlaybackRepository
import player.PlayerController
import progress.ProgressRepository
import session.SessionManager

/**
 * The Koin definitions that the mini player module adds to the audio SDK's Koin application: the
 * mini player's view model and what it follows (the audio player module gives the service client).
 */
object MiniplayerModules {
    val modules = listOf(
        module {
            single { PlaybackRepository(get()) }
            single { ProgressRepository() }
            single { SessionManager() }
            single { PlayerController() }
            single { SessionTracker() }
            viewModel { MiniplayerViewModel(get(), get(), Dispatchers.Main, get(), get(), get()) }
        },
    )
}
