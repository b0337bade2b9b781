/*
 * Fetches one podcast episode by id with a JSON GET and returns it as a ReactionResult, using the
 * client, base URL and logger held in ApiConfig. On failure, an IOException becomes NetworkError,
 * a ContentConvertException becomes SerializationError, and any other Exception is kept as is.
 * Errors and CancellationException are rethrown, so coroutine cancellation still reaches the
 * caller.
 */
package audio.network

import app.network.ApiConfig
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import result.Failure
import result.ReactionResult
import result.ReactionResult.Success

class AudioItemFetcher(
    val apiConfig: ApiConfig,
) {

    suspend fun fetchAudioItem(id: String): ReactionResult<AmaliaAudioItemResponse> {
        return runCatching {
            with(apiConfig) {
                // For id "42" the request goes to baseUrl followed by
                // /v3/podcast/podcast_episodes/42; unlike the settings call, this path has no /api
                // prefix.
                client.get("$baseUrl/v3/podcast/podcast_episodes/$id") {
                    accept(ContentType.Application.Json)
                }.body<AmaliaAudioItemResponse>()
            }
        }.fold(
            onSuccess = { Success(it) },
            onFailure = {
                // only exceptions are turned into a failure result, errors and cancellation propagate
                if (it !is Exception || it is CancellationException) throw it
                if (apiConfig.logger.enabled) it.printStackTrace()
                Failure(
                    when (it) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> it
                    }
                )
            }
        )
    }
}
