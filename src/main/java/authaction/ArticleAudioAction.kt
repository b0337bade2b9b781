package authaction

import amalia.article.audio.AmaliaArticleAudio
import authcontent.AuthContent
import kotlinx.parcelize.Parcelize

/** An article's audio to play once the auth gate lets it pass. */
@Parcelize
data class ArticleAudioAction(val audio: AmaliaArticleAudio) : AuthContent
