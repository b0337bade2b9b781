package articleusecase

import amalia.article.audio.AmaliaArticleAudio
import app.network.ApiConfig
import app.playable.Disclaimer
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioUrnDto
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import result.Failure
import result.ReactionResult

/**
 * An article's audio clip from the audio backend, for ArticleAudioAuthGateActivity (its path is
 * this app's own).
 */
class ArticleAudioUseCase(private val apiConfig: ApiConfig) {

    class AudioData(val audio: AmaliaArticleAudio)

    /** The audio of the article [mcId], or the failure (a clip without its required fields too). */
    suspend fun getAudioData(mcId: String): ReactionResult<AudioData> = runCatching {
        val clip = with(apiConfig) {
            client.get("$baseUrl/v3/article/articles/$mcId/audio") {
                accept(ContentType.Application.Json)
            }.body<ArticleAudioUrnDto>()
        }.clip
        val disclaimer = clip?.ttsDisclaimer?.run {
            if (message != null && moreInfoButtonLabel != null && moreInfoButtonLink != null) {
                Disclaimer(message, moreInfoButtonLabel, moreInfoButtonLink)
            } else null
        }
        // The clip tells no access: audio reached through the auth gate counts as premium.
        AudioData(AmaliaArticleAudio(
            articleUrn = requireNotNull(clip?.articleUrn) { "Article $mcId has no audio" },
            title = requireNotNull(clip.title),
            audioUrl = requireNotNull(clip.audioUrl),
            duration = requireNotNull(clip.durationMs),
            descriptionHtml = requireNotNull(clip.descriptionHtml),
            isPremium = true,
            shareUrl = null,
            imageUrl = null,
            disclaimer = disclaimer,
        ))
    }.fold(
        onSuccess = { ReactionResult.Success(it) },
        onFailure = {
            if (it !is Exception || it is CancellationException) throw it
            Failure(if (it is IOException) AmaliaAudioNetworkException() else it)
        },
    )
}
