package app.podcast.playlist

/**
 * Used by app.podcast3.PodcastPlaylistEmbedState, whose first state is [Loading]: the podcast
 * playlist embed's play button state.
 */
sealed interface PlayState {
    data object Loading : PlayState
}
