/*
 * Loads the audio settings with one JSON GET to /api/v1/settings under the configured base URL and
 * returns them as a ReactionResult. ApiConfig supplies the HTTP client, base URL and logger. The
 * body is deserialized into the settings response type, and a thrown Exception comes back as a
 * Failure instead of escaping, with its stack trace printed only when the logger is enabled.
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
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioConfigResponse
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import result.Failure
import result.ReactionResult
import result.ReactionResult.Success

class AudioConfigFetcher(
    val apiConfig: ApiConfig
) {

    /**
     * runCatching catches every Throwable, so onFailure must filter what it wraps before building
     * the Failure.
     */
    suspend fun fetchAudioConfig(): ReactionResult<AmaliaAudioConfigResponse> = runCatching {
        with(apiConfig) {
            client.get("$baseUrl/api/v1/settings") {
                accept(ContentType.Application.Json)
            }.body<AmaliaAudioConfigResponse>()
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
