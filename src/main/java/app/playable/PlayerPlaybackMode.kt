package app.playable

/**
 * Which player started the playback.
 */
enum class PlayerPlaybackMode {
    Unknown,
    PodcastSingleEmbed,
}
