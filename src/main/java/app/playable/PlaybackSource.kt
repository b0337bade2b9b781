package app.playable

/**
 * Where a playback was started from.
 */
enum class PlaybackSource {
    Default,
}
