/*
 * Pairs an audio playable with the session id it is tracked under.
 */
package audio.tracking

import app.playable.AmaliaAudioPlayable

data class AudioTrackingSession(val playable: AmaliaAudioPlayable, val sessionId: Session.Id)
