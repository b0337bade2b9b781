/*
 * Decodes a podcast episode response with kotlinx.serialization into nested episode data, share
 * info and metadata, then derives display values from the raw fields on each access. Defaults let
 * decoding succeed when these keys are absent.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The JSON key podcastEpisode is read into data.
 */
@Serializable
data class AmaliaAudioItemResponse(
    @SerialName("podcastEpisode")
    val data: Data? = null,
    val shareInfo: ShareInfo? = null,
    val metadata: Metadata? = null,
) {
    @Serializable
    data class Data(
        val audioUrl: String = "",
        val description: String = "",
        val descriptionHtml: String? = null,
        val durationMs: Long = 0,
        val episode: Int = 0,
        val episodeType: String = "",
        val id: String = "",
        val image: Image? = null,
        val omnyStudioClipId: String = "",
        val organisationId: String = "",
        val options: PlaybackOptions = PlaybackOptions(),
        val publicationTimeStampMs: Long = 0,
        val season: Int = 0,
        val title: String = "",
        val type: String = "",
        val show: AmaliaPodcastShow? = null,
        @SerialName("contentAccessCategory") val contentAccessCategoryString: String? = null,
        val ttsDisclaimer: AmaliaTtsDisclaimerResponse? = null,
        val urn: String? = null,
        val vodcast: Vodcast? = null,
    ) {
        /**
         * Recomputed on every read by passing the raw string, possibly null, to
         * ContentAccessCategory.fromString.
         */
        val contentAccessCategory: ContentAccessCategory
            get() = ContentAccessCategory.fromString(contentAccessCategoryString)

        /**
         * HTML wins unless null or blank; for example descriptionHtml of two spaces yields the
         * plain description.
         */
        val desc: String
            get() = if (descriptionHtml.isNullOrBlank()) description else descriptionHtml

        /**
         * Uses the episode image URL; if the image is missing or buildUrl gives null, tries the
         * show image, otherwise null.
         */
        val imageUrl: String?
            get() = image?.buildUrl() ?: (show?.image?.buildUrl())

        @Serializable
        data class Vodcast(
            val audioUrl: String? = null,
            val videoUrl: String? = null,
        )
    }

    @Serializable
    data class Metadata(
        val articleUrn: String? = null,
    )
}
