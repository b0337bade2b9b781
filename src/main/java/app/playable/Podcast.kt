/*
 * Parcelable podcast series and episode details used as type data; every field except
 * isSeriesFollowable may be null.
 */
package app.playable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Podcast(
    val seriesName: String?,
    val seriesImage: String?,
    val seriesId: String?,
    val seriesUrn: String?,
    val seriesEpisodeCount: Int?,
    val episodeNumber: Int?,
    val episodeUrn: String?,
    val isSeriesFollowable: Boolean,
) : TrackingParameters
