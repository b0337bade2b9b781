package player

import app.playable.AmaliaAudioPlayable
import app.player.session.PlayerSession
import model.PlaybackStart

/**
 * For the stream selector: plays a playable; for app.podcast4.PodcastEmbedViewModel: connects a
 * player session to a playable (none when it can't), which the caller disposes.
 */
interface PlayerCoordinator {
    suspend fun play(playable: AmaliaAudioPlayable, start: PlaybackStart)

    fun connect(playable: AmaliaAudioPlayable): PlayerSession?
}
