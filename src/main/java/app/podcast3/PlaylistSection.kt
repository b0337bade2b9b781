package app.podcast3

/**
 * Held nowhere in the first commit; written from PodcastPlaylistEmbedState, whose first state
 * shows the [Main] section: the part of the podcast playlist embed that shows.
 */
enum class PlaylistSection {
    Main,
}
