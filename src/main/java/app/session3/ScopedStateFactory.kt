/*
 * Builds a state flow of player sessions that follows a session source. The flow starts with a
 * session for the current playable, or null when there is none. A coroutine in the caller's scope
 * then replaces the value on each update with a new session built from the same player config.
 */
package app.session3

import app.player.session.PlayerConfig
import app.player.session.PlayerSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ScopedStateFactory(
    val sessionSource: SessionSource,
    val playerConfig: PlayerConfig,
) {

    fun createState(coroutineScope: CoroutineScope): MutableStateFlow<PlayerSession?> {
        val state = MutableStateFlow<PlayerSession?>(
            sessionSource.currentPlayable()?.let {
                PlayerSession(
                    playable = it,
                    connector = playerConfig.connector,
                    dispatcher = playerConfig.scope,
                    audioServiceClient = playerConfig.controller,
                )
            }
        )

        // The collection lasts as long as the passed scope; a null update clears the state.
        coroutineScope.launch {
            sessionSource.updates.collect { session ->
                state.value = session?.let {
                    PlayerSession(
                        playable = it.playable,
                        connector = playerConfig.connector,
                        dispatcher = playerConfig.scope,
                        audioServiceClient = playerConfig.controller,
                    )
                }
            }
        }

        return state
    }
}
