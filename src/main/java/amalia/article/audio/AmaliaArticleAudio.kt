package amalia.article.audio

import android.os.Parcelable
import app.playable.Disclaimer
import kotlinx.parcelize.Parcelize

/**
 * Only shareUrl, imageUrl and disclaimer may be null; every other field is required.
 * Parcelable because ArticleAudioAction, an auth gate's content, holds it.
 */
@Parcelize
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
) : Parcelable
