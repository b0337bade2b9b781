package app.playable

/**
 * How a playback was started: by the user, or as the next item after the one that ended.
 */
enum class PlaybackMode {
    ClickToPlay,
    AutoPlayNext,
}
