/*
 * Fetches the library's init config from a remote endpoint. fetchConfig asks the request builder
 * for device metadata, encodes it with the shared Json instance, posts it to the host that the
 * environment resolves for the platform, and decodes the reply into an InitConfigModel. Response,
 * request and serialization failures are logged as warnings and give a null result, as does a null
 * response body.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import app.request.JsonPostClient
import device.DeviceTypeProvider
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.TrackingLogger

/**
 * Manager class to help connect and format the init config call to the remote endpoint
 */
internal class InitConfigConnectionManager internal constructor(
    private val httpClient: JsonPostClient = JsonPostClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceTypeProvider = DeviceTypeProvider(),
    private val logger: TrackingLogger = TrackingLogger,
    private val json: Json
) {
    /**
     * Instances built here keep the default logger, and only json has to be supplied.
     */
    internal companion object Factory {
        fun create(
            json: Json,
            httpClient: JsonPostClient = JsonPostClient(),
            initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
            deviceInfo: DeviceTypeProvider = DeviceTypeProvider()
        ):
            InitConfigConnectionManager
        {
            return InitConfigConnectionManager(
                httpClient = httpClient,
                initConfigRequestBuilder = initConfigRequestBuilder,
                deviceInfo = deviceInfo,
                json = json
            )
        }
    }

    /**
     * Encodes with the same Json instance that decodes responses, so both directions share one
     * configuration.
     */
    private fun buildBody(context: Context): String {
        return json.encodeToString(
            InitConfigRequest.serializer(),
            initConfigRequestBuilder.build(context, deviceInfo)
        )
    }

    /**
     * A null response gives null instead of an error, while malformed JSON throws
     * SerializationException, which fetchConfig catches.
     */
    private fun convertToInitConfigModel(response: String?): InitConfigModel? =
        response?.let { json.decodeFromString<InitConfigModel>(it) }

    fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? {
        try {
            return convertToInitConfigModel(
                httpClient.postJson(environment.host(platform), buildBody(context))
            ).also { logger.logInfo("Got a $it") }
        } catch (e: ResponseException) {
            logger.logWarning("response error: $e")
        } catch (e: RequestException) {
            logger.logWarning("request exception: $e")
        } catch (e: SerializationException) {
            logger.logWarning("Serialization exception: $e")
        }
        // Reached only after one of the three caught exceptions, and any other exception type
        // propagates to the caller.
        return null
    }

}
