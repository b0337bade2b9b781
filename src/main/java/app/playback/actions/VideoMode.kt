package app.playback.actions

/**
 * Used by app.player.audio's VodcastVideoToggle, which reads ReadyState's videoMode by ordinal:
 * whether the item has a video to show, and if so whether it shows. [UNAVAILABLE] draws no toggle,
 * [DISABLED] the button that turns the video on, [ENABLED] the one that turns it off.
 */
enum class VideoMode {
    UNAVAILABLE,
    DISABLED,
    ENABLED,
}
