package app.podcast4

import app.podcast.playlist.PlayState

/**
 * Held nowhere in the first commit; written from PodcastSingleEmbedState, whose play state starts
 * at [DEFAULT]: loading, as the playlist embed's state starts.
 */
object PlayStateDefaults {
    val DEFAULT: PlayState = PlayState.Loading
}
