package app.session3

import app.playable.AmaliaAudioPlayable

/**
 * Used by app.playback5.PlayableMediaSourceBuilder and app.player.session.PlaybackConnection's
 * lines: the playable whose stream is resolved now.
 */
fun interface StreamResolver {
    fun current(): AmaliaAudioPlayable?
}
