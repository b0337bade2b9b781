package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaTtsDisclaimerResponse

/**
 * @property[ttsDisclaimer] might be null.
 */
@Serializable
public data class ArticleAudioUrnClipDto(
    val articleUrn: String? = null,
    val audioUrl: String? = null,
    val durationMs: Long? = null,
    val id: String? = null,
    val title: String? = null,
    val descriptionHtml: String? = null,
    val ttsDisclaimer: AmaliaTtsDisclaimerResponse? = null,
)
