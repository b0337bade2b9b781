package audio.tracking

/**
 * Held nowhere in the first commit: the tracking session that app.audio.player's
 * AudioPlayerViewModel takes and reads no member of.
 */
class TrackingSession
