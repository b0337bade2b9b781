/*
 * Copies each state change into its PlayerSession: state is set at once, and the emit runs in the
 * session's scope because it may suspend.
 */
package app.player.session

import amalia.player.state.AudioPlayerState
import app.playback.PlaybackListener
import kotlinx.coroutines.launch

class PlayerStateListener(
    private val session: PlayerSession
) : PlaybackListener {

    override fun onStateChanged(state: AudioPlayerState) {
        session.state = state
        session.scope.launch {
            session.mutableEvents.emit(state)
        }
    }
}
