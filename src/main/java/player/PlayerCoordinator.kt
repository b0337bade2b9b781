package player

import app.playable.AmaliaAudioPlayable
import model.PlaybackStart

/** Held nowhere in the first commit; written from the stream selector: plays a playable. */
fun interface PlayerCoordinator {
    suspend fun play(playable: AmaliaAudioPlayable, start: PlaybackStart)
}
