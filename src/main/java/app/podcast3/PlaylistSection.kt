package app.podcast3

/**
 * Used by PodcastPlaylistEmbedState, whose first state shows the [Main] section: the part of the
 * podcast playlist embed that shows.
 */
enum class PlaylistSection {
    Main,
}
