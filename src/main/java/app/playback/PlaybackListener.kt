package app.playback

import amalia.player.state.AudioPlayerState

/**
 * Hears every state that a [PlaybackStateMachine] reaches.
 */
fun interface PlaybackListener {
    fun onStateChanged(state: AudioPlayerState)
}
