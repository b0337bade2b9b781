package audio.tracking

/**
 * The tracking session that app.audio.player's AudioPlayerViewModel takes and reads no member of.
 */
class TrackingSession
