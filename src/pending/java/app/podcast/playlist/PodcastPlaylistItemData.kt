/*
 * Holds the display data for one row of a podcast playlist, including optional details of the
 * series the episode belongs to.
 */
package app.podcast.playlist

import androidx.annotation.DrawableRes

/**
 * The six series fields default to null or false, so callers may leave them out.
 */
data class PodcastPlaylistItemData(
    val index: Int,
    val id: String,
    val title: String,
    val durationMinutes: Int,
    val publishedDate: String,
    val progressFraction: Float,
    val isPremium: Boolean,
    val lastModified: Long,
    val playState: AuthIntentFactory,
    @DrawableRes val premiumResId: Int,
    val isBookmarked: Boolean,
    val seriesId: String? = null,
    val seriesUrn: String? = null,
    val isSeriesFollowable: Boolean = false,
    val seriesName: String? = null,
    val seriesImage: String? = null,
    val seriesEpisodeCount: Int? = null,
)
