package provider

/**
 * Held nowhere in the first commit; written from app.playback3.StreamLoader: gives the queue id
 * that the podcast intent of a stream to load carries (null when it plays on its own).
 */
fun interface TrackingProvider {
    fun provide(): String?
}
