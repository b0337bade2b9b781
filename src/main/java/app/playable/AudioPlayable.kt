package app.playable

/**
 * An item the audio player can play.
 */
interface AudioPlayable {
    val mediaId: String
    val isLive: Boolean
    val trackingId: String
    val uniqueKey: String
}
