package app.di.miniplayer

import app.di.DispatcherQualifiers
import app.tasks2.SessionTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import playback.PlaybackRepository
import player.PlayerController
import progress.ProgressRepository
import session.SessionManager

/**
 * The Koin definitions that the mini player module adds to the audio SDK's Koin application
 * (AmaliaMiniplayerUiModule.provideKoinModules): the list of this package
 * ([modules], MiniplayerModules.kt: the module's own entry, the context holder and the mini
 * player's view model, app.amalia.di.ModuleDefinitions kinds 18, 21 and 19), then what that view
 * model follows, which the list builds through kind 17 (waiting, with its entry, in
 * src/pending/java) or which other SDK module lists (waiting) define: the service holder over the
 * app's client of the player service (the audio player module gives the client), the SDK's
 * primary dispatcher, and the mini player's other collaborators.
 */
object MiniplayerModules {
    val modules = app.di.miniplayer.modules + listOf(
        module {
            single { PlaybackRepository(get()) }
            single { ProgressRepository() }
            single { SessionManager() }
            single { PlayerController() }
            single { SessionTracker() }
            single<CoroutineDispatcher>(DispatcherQualifiers.primary) { Dispatchers.Main }
        },
    )
}
