/*
 * Holds the immutable display state of one podcast episode embed, from playback progress to the
 * follow, favorite, bookmark and seek flags.
 */
package app.podcast4

import app.podcast.playlist.PlayState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/**
 * Only the two durations, the premium resource id and the favorite and bookmark enable flags lack
 * defaults, so callers must always pass them.
 */
data class PodcastSingleEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    val premiumResId: Int,
    val isFollowEnabled: Boolean = false,
    val isFollowed: Boolean = false,
    val isFavoriteEnabled: Boolean,
    val isFavorited: Boolean = false,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val seriesName: String? = null,
    val bufferFraction: Float = 0f,
    val isPremium: Boolean = false,
    val isBookmarkEnabled: Boolean,
    val isBookmarked: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val playState: PlayState = PlayStateDefaults.DEFAULT,
)
