package app.podcast.playlist

/**
 * Used by app.podcast2.PodcastViewModel, whose first load state is [Loading]: how far the podcast
 * playlist has loaded.
 */
sealed interface PlaylistLoadState {
    data object Loading : PlaylistLoadState
}
