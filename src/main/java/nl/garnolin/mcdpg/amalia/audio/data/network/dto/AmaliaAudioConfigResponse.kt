/*
 * Maps the audio configuration JSON; an absent premium_audio_decoration object, or an absent key
 * inside it, decodes to null instead of failing.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network response for accessing audio configuration endpoints.
 */
@Serializable
public data class AmaliaAudioConfigResponse(
    @SerialName("premium_audio_decoration")
    val premiumAudioDecoration: PremiumAudioDecoration? = null,
) {

    /**
     * Holds one optional string for podcast episodes and one for spoken articles.
     */
    @Serializable
    public data class PremiumAudioDecoration(
        @SerialName("podcast_episode")
        val podcastEpisode: String? = null,
        @SerialName("spoken_article")
        val spokenArticle: String? = null,
    )
}
