package amalia.article.audio

import app.playable.Disclaimer

/**
 * Only shareUrl, imageUrl and disclaimer may be null; every other field is required.
 */
data class AmaliaArticleAudio(
    val articleUrn: String,
    val title: String,
    val audioUrl: String,
    val duration: Long,
    val descriptionHtml: String,
    val isPremium: Boolean,
    val shareUrl: String?,
    val imageUrl: String?,
    val disclaimer: Disclaimer?,
)
