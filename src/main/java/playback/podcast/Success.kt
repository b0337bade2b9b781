/*
 * Successful playback outcome carrying the audio playable built for an episode.
 */
package playback.podcast

import app.playable.AmaliaAudioPlayable

data class Success(val playable: AmaliaAudioPlayable) : PlaybackResult
