package podcastusecase

import app.network.ApiConfig
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastEpisodeQueueDto
import result.Failure
import result.ReactionResult

/**
 * The audio of a podcast's latest episode, from the podcast's episodes on the audio backend (no
 * caller names a path for them: this one is ours, beside its path of one episode) (used by
 * PodcastAuthGateActivity).
 */
class PodcastUseCase(private val apiConfig: ApiConfig) {

    /** The audio url of the most recently published episode of [podcastId], or the failure. */
    suspend fun getLatestPodcastEpisodeUrl(podcastId: String): ReactionResult<String> = runCatching {
        with(apiConfig) {
            client.get("$baseUrl/v3/podcast/podcasts/$podcastId/podcast_episodes") {
                accept(ContentType.Application.Json)
            }.body<PodcastEpisodeQueueDto>()
        }
    }.fold(
        onSuccess = { queue ->
            queue.podcastEpisodes.mapNotNull { it.data }.maxByOrNull { it.publicationTimeStampMs }
                ?.let { ReactionResult.Success(it.audioUrl) }
                ?: Failure(AmaliaIllegalStateException("Podcast $podcastId has no episodes"))
        },
        onFailure = {
            if (it !is Exception || it is CancellationException) throw it
            Failure(if (it is IOException) AmaliaAudioNetworkException() else it)
        },
    )
}
