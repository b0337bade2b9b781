/*
 * Holds one podcast episode's playback, access and sharing data, plus optional series details, as
 * a value that kotlinx.serialization can encode.
 */
package amalia.podcast.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The explicit serial name replaces the class's qualified name in serialized output, such as the
 * type discriminator written in polymorphic encoding, so encoded data must carry this exact
 * string.
 */
@Serializable
@SerialName("nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode")
data class AmaliaPodcastEpisode(
    val mcId: String,
    val title: String,
    val imageUrl: String?,
    val description: String,
    val descriptionHtml: String,
    val season: Int,
    val episode: Int,
    val durationMillis: Long,
    val publicationTimeStampMillis: Long,
    val shareInfo: ShareInfo?,
    val audioUrl: String,
    val videoUrl: String?,
    val contentAccessCategory: ContentAccessCategory,
    val seriesName: String?,
    val seriesId: String?,
    val seriesImage: String?,
    val seriesEpisodeCount: Int?,
    val seriesUrn: String?,
    val episodeUrn: String?,
    val isSeriesFollowable: Boolean?,
)
