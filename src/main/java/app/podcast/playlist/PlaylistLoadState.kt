package app.podcast.playlist

/**
 * Held nowhere in the first commit; written from app.podcast2.PodcastViewModel, whose first load
 * state is [Loading]: how far the podcast playlist has loaded.
 */
sealed interface PlaylistLoadState {
    data object Loading : PlaylistLoadState
}
