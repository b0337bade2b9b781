package app.player.api

import amalia.player.state.AudioPlayerState
import app.playable.AmaliaAudioPlayable
import app.playable.StartPosition

/**
 * Used by app.player.session.PlayerSession, which implements it: a player of one playable, its last
 * state, and its commands.
 */
interface PlayerSessionApi {
    val playable: AmaliaAudioPlayable
    var state: AudioPlayerState
    fun dispose()
    fun play()
    fun setStartPosition(startPosition: StartPosition)
    fun seekTo(startMs: Long)
}
