package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable

/**
 * @property [clip] might be null.
 */
@Serializable
public data class ArticleAudioUrnDto(
    val clip: ArticleAudioUrnClipDto? = null,
)
