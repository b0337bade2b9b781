package app.di.miniplayer

import app.amalia.di.ModuleDefinitions
import app.di.DispatcherQualifiers
import app.miniplayer.MiniplayerViewModel
import app.tasks2.SessionTracker
import kotlinx.coroutines.CoroutineDispatcher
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
 * The view model is the first commit's definition (app.amalia.di.ModuleDefinitions kind 19), on the
 * SDK's primary dispatcher; the first commit's module list of this path waits in src/pending/java
 * (its other definitions, kinds 17 and 20, build the SDK's own session state and player factory).
 */
object MiniplayerModules {
    val modules = listOf(
        module {
            single { PlaybackRepository(get()) }
            single { ProgressRepository() }
            single { SessionManager() }
            single { PlayerController() }
            single { SessionTracker() }
            single<CoroutineDispatcher>(DispatcherQualifiers.primary) { Dispatchers.Main }
            viewModel { ModuleDefinitions(19)(this, it) as MiniplayerViewModel }
        },
    )
}
