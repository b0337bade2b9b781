/*
 * Builds the ordered context list for a tracking event. That list holds the user context, contexts
 * parsed from JSON strings in the event data, consent, SDK and device details, optional A/B
 * variations and, last, an error entry for contexts that failed to parse. Parsing runs through
 * JsonConverter, so typed cast objects nested inside a context are unwrapped. track passes a
 * prepared event on through the wrapped tracker and then reports the caller's response to the
 * optional listener.
 */
package tracking4

import android.util.Log
import app.device.DeviceContext
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.snowplow.SnowplowEmitter
import consent.ConsentManager
import consent.defaultConsentMap
import kotlinx.serialization.json.Json
import org.json.JSONObject
import tracking.events.TrackingEvent
import tracking.events.UserContextEvent
import tracking2.ActionContinuation

internal class SnowplowTracker(
    tracker: bl.o_2,
    snowplowConfig: TrackingConfig.Snowplow,
    consentReader: ConsentManager,
    deviceContext: DeviceContext,
    abTestsProvider: AbTestsProvider?,
    trackingListener: ActionContinuation?,
) {

    private val tracker = tracker

    val snowplowConfig = snowplowConfig

    private val consentReader = consentReader

    private val deviceContext = deviceContext

    private val abTestsProvider = abTestsProvider

    private val trackingListener = trackingListener

    val errorPayload = ErrorPayload(snowplowConfig.schema.trackingError)

    val snowplowEmitter = SnowplowEmitter(errorPayload)

    fun createContexts(event: TrackingEvent): ArrayList<jl.a_2> {
        val contexts = ArrayList<jl.a_2>()
        // Only context parse failures go into this list, and it alone decides whether an error
        // context is appended at the end.
        val errors = emptyList<SchemaError>().toMutableList()
        if (event is UserContextEvent) {
            event.userContext.takeIf { it.isNotEmpty() }?.let {
                contexts.add(jl.a_2(snowplowConfig.schema.userContext, it))
            }
        }

        // Event data entries whose key ends with "Context" hold JSON encoded contexts.
        val emitter = snowplowEmitter
        val parsedContexts = ArrayList<jl.a_2>()
        val parseErrors = ArrayList<SchemaError>()
        // Only String values under keys ending in "Context" are parsed. Other value types under
        // such keys are skipped without an error.
        val jsonContexts = event.data
            .filter { it.key.endsWith("Context") }
            .mapNotNull { it.value as? String }
        for (json in jsonContexts) {
            try {
                // This org.json round trip throws for text that is not a JSON object, and the
                // catch below records that as an error.
                val normalized = JSONObject(json).toString()
                val element = try {
                    Json.parseToJsonElement(normalized)
                } catch (e: Exception) {
                    null
                }
                // Converting to Kotlin values and back unwraps cast objects. If the result is not
                // a JSON object or lacks a "schema" string, JSONObject or getString throws and the
                // context is reported as an error.
                val context = JSONObject(
                    JsonConverter.toJsonElement(JsonConverter.fromJsonElement(element)).toString(),
                )
                val data = context.optJSONObject("data")
                val schema = context.getString("schema")
                // A missing or empty "data" object drops the context silently, with no error
                // entry.
                data?.takeIf { it.length() != 0 }?.let {
                    parsedContexts.add(jl.a_2(schema, it))
                }
            } catch (e: Exception) {
                val payload = emitter.errorPayload
                // Example: a failure with method "x" records error "Json Parsing error",
                // original_method "x" and the whole event data. Without a method string,
                // original_method is omitted.
                val method = event.data["method"] as? String ?: ""
                val originalData = event.data
                val errorSchema = payload.errorSchema
                val content = buildMap<String, Any> {
                    put("error", "Json Parsing error")
                    if (method.isNotEmpty()) {
                        put("original_method", method)
                    }
                    put("original_data", originalData)
                }
                parseErrors.add(SchemaError(errorSchema, content))
            }
        }
        contexts.addAll(parsedContexts)
        errors.addAll(parseErrors)

        // Falls back to the default consent when the reader has none.
        val consent = consentReader.consentMap()
        // An empty consent map is replaced by defaultConsentMap, so a consent context is always
        // attached.
        val consentData: Any = if (consent.isEmpty()) defaultConsentMap else consent
        contexts.add(jl.a_2(snowplowConfig.schema.jsonConsent, consentData))

        contexts.add(
            jl.a_2(
                snowplowConfig.schema.trackingSdk,
                mutableMapOf(
                    "sdkVersion" to "5.11.11",
                    "os" to deviceContext.osType,
                    "deviceType" to deviceContext.deviceType,
                    "appVersion" to deviceContext.currentAppVersion,
                    "osVersion" to deviceContext.systemVersion,
                    "configType" to deviceContext.configType,
                ),
            ),
        )

        // A/B contexts need the config flag and a non-empty list from the provider. Each test
        // becomes a {testId, variant} map under "variations".
        if (snowplowConfig.emitABTestContexts) {
            abTestsProvider?.abTests?.takeIf { it.isNotEmpty() }?.let { abTests ->
                val variations = abTests.map { (testId, variant) ->
                    mapOf("testId" to testId, "variant" to variant)
                }
                contexts.add(jl.a_2(snowplowConfig.schema.abTestContext, mapOf("variations" to variations)))
            }
        }

        // All parse failures of one event share this single entry, placed after every other
        // context.
        if (errors.isNotEmpty()) {
            contexts.add(jl.a_2(snowplowConfig.schema.trackingError, errorPayload.collectErrors(errors)))
        }
        return contexts
    }

    fun track(event: hl.a_2, response: TrackingResponse) {
        val appId = snowplowConfig.trackerConfiguration.appIdAndroid
        // This cast, and the one below, throws ClassCastException if tracker.F holds another type.
        val serviceProvider = tracker.F as bl.k
        val trackerConfiguration = serviceProvider.g
        // The config's Android app id goes into the provider's configuration only when it is
        // non-empty.
        if (appId.isNotEmpty()) {
            trackerConfiguration.E = appId
        }
        // This check only logs a warning, and processing continues either way.
        if (serviceProvider.c == null) {
            Log.e(
                "o",
                "Recreating tracker instance after it was removed. This will not be supported in future versions.",
            )
        }
        serviceProvider.a().b = appId
        val trackingServiceProvider = tracker.F as bl.k
        if (trackingServiceProvider.c == null) {
            Log.e(
                "o",
                "Recreating tracker instance after it was removed. This will not be supported in future versions.",
            )
        }
        trackingServiceProvider.a().e(event)
        // The listener gets the caller's response after the event is passed on, and is skipped
        // when null.
        trackingListener?.onResponse(response)
    }

}
