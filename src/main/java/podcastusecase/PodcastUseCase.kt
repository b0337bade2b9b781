package podcastusecase

import app.network.ApiConfig
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.isSuccess
import java.io.IOException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastEpisodeQueueDto
import result.Failure
import result.ReactionResult

/**
 * Held nowhere in the first commit; written from its caller (PodcastAuthGateActivity, which plays a
 * podcast's latest episode once the auth gate lets it): the audio url of the episode of a podcast
 * published last, from the audio backend's list of the podcast's episodes (a PodcastEpisodeQueueDto
 * at {base}/v3/podcast/podcasts/{id}/podcast_episodes: the first commit names no path for that list;
 * this one stands beside the episode path it names). No network gives AmaliaAudioNetworkException,
 * a refusal AmaliaAudioApiException with its status, a podcast without episodes
 * AmaliaIllegalStateException.
 */
class PodcastUseCase(private val apiConfig: ApiConfig) {

    suspend fun getLatestPodcastEpisodeUrl(podcastId: String): ReactionResult<String> {
        val response: HttpResponse = try {
            apiConfig.client.get("${apiConfig.baseUrl}/v3/podcast/podcasts/$podcastId/podcast_episodes") {
                accept(ContentType.Application.Json)
            }
        } catch (e: IOException) {
            return Failure(AmaliaAudioNetworkException())
        }
        if (!response.status.isSuccess()) return Failure(AmaliaAudioApiException(response.status.value))
        val latest = response.body<PodcastEpisodeQueueDto>().podcastEpisodes
            .mapNotNull { it.data }
            .maxByOrNull { it.publicationTimeStampMs }
            ?: return Failure(AmaliaIllegalStateException("Podcast $podcastId has no episodes"))
        return ReactionResult.Success(latest.audioUrl)
    }
}
