/*
 * Posts a favourite event as JSON to the /v1/events path under the configured base URL. The
 * outcome comes back as Success or Failure instead of being thrown, so callers handle errors as
 * values.
 */
package events

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.utils.EmptyContent
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import favourites.dto.FavouriteEventDto
import app.network.ApiConfig
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import result.Failure
import result.ReactionResult.Success

class EventSender(private val clientConfig: ApiConfig) {

    suspend fun sendEvent(event: FavouriteEventDto?) =
        try {
            clientConfig.client
                .post("${clientConfig.baseUrl}/v1/events") {
                    contentType(ContentType.Application.Json)
                    // A null event still sends the request, with an empty body.
                    if (event == null) setBody(EmptyContent)
                    else setBody(event)
                }
                .body<Unit>()

            // Reached only after the response body has been read as Unit without an exception.
            Success(Unit)
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine stops instead of receiving a
            // Failure.
            if (e is CancellationException) throw e
            // The stack trace is printed only when the configured logger is enabled. The mapping
            // below runs either way.
            if (clientConfig.logger.enabled) e.printStackTrace()

            // IO errors become NetworkError and conversion errors become SerializationError. Any
            // other Exception is passed through, so every Exception except cancellation ends in a Failure.
            val toReturn = when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }

            Failure(toReturn)
        }
}
