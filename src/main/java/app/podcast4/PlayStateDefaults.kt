package app.podcast4

import app.podcast.playlist.PlayState

/**
 * Used by PodcastSingleEmbedState, whose play state starts at [DEFAULT]: loading, as the playlist
 * embed's state starts.
 */
object PlayStateDefaults {
    val DEFAULT: PlayState = PlayState.Loading
}
