/*
 * Turns a ResolveRequest into the API's arguments and sends it. Parse, network and HTTP failures,
 * and a body that maps to a failure, each become one SdkErrorType. The app version comes from
 * construction, not from the request.
 */
package com.pellatix.temptationsdk.data.repository

import com.pellatix.temptationsdk.data.api.TemptationApi
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponseError
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.result.Failure
import com.pellatix.temptationsdk.data.result.Success
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * Asks the API for the templates of a [ResolveRequest]; every failure comes out as an
 * [HttpException] that tells its [SdkErrorType].
 */
internal class TemptationRepository(
    private val api: TemptationApi,
    private val moshi: Moshi,
    private val appVersion: String,
) {
    suspend fun resolve(request: ResolveRequest): TemplatesResponseRaw {
        val response = try {
            with(request) {
                // A present access token is sent as "Bearer <token>"; with no token the header is
                // null and left out.
                api.resolve(
                    accessToken?.let { "Bearer $it" }, zoneId, apiKey, userId, contentId,
                    contentType?.contentType, accessLevel, paid, appearance.appearance, source.source,
                    preferredTemplateType.apiValue, appVersion, freeParams,
                )
            }
        } catch (e: JsonDataException) {
            // Moshi throws this when the JSON does not fit the model, such as a string where a
            // number is expected.
            throw HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, e.message)
        } catch (e: JsonEncodingException) {
            throw HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, e.message)
        } catch (e: IOException) {
            // This clause comes last because JsonEncodingException extends IOException; placed
            // earlier, malformed JSON would be reported as NETWORK.
            throw HttpException(SdkErrorType.NETWORK, e.message)
        }
        val body = response.body()
        // A 2xx reply with no body is treated like an HTTP error.
        if (!response.isSuccessful || body == null) {
            // If the error body is missing or is not a ResolveResponseError, the message falls
            // back to the status, for example "HTTP 503".
            val error = response.errorBody()?.string()?.let {
                runCatching { moshi.adapter(ResolveResponseError::class.java).fromJson(it) }.getOrNull()
            }
            throw HttpException(SdkErrorType.SERVICE_ERROR, error?.message ?: "HTTP ${response.code()}")
        }
        // A successful body can still fail in mapToResult; that failure becomes a parse error
        // carrying its exception's message.
        return when (val result = body.mapToResult()) {
            is Success -> result.value
            is Failure -> throw HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, result.exception.message)
        }
    }
}
