package app.reporting

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import app.network.ApiConfig
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import result.Failure
import result.ReactionResult.Success

internal class TrackingSender(private val config: ApiConfig) {

    /**
     * Every Exception except cancellation, including the mapped ones thrown below, ends up as a
     * Failure, so callers get a result instead of a throw.
     */
    suspend fun sendEvent(payload: TrackingPayload) = try {
        val body = try {
            config.client.post("${config.baseUrl}/track") {
                contentType(ContentType.Application.Json)
                setBody(payload)
            }.body<Unit>()
        } catch (exception: Exception) {
            // Printed here because the exception thrown below is not built from this one.
            if (config.logger.enabled) {
                exception.printStackTrace()
            }

            // Transport and parsing errors are reported as the SDK's own exception types.
            throw when (exception) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> exception
            }
        }

        Success(body)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Failure(exception)
    }
}
