package app.tracking2

import be.pellatix.tracking.base.model.TrackingEvent
import eventbuilder.EventBuilder
import tracking4.JsonConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Maps [params] into a [TrackingEvent] subtype chosen by the `method` value.
 * Values that parse as JSON are converted to a cast object and back into a value;
 * all other values are kept as they are.
 */
object TrackingEventMapper : EventBuilder {
    override fun build(params: Map<*, *>): Any {
        val method = params["method"] as String?

        // The values stay untyped (a cast may give null), as the events carry them on.
        @Suppress("UNCHECKED_CAST")
        val properties =
            params.mapValues { (_, value) ->
                val trimmed = (value as String).trim()
                // Any parse failure yields null, so plain text such as abc is kept unchanged.
                val json =
                    try {
                        Json.decodeFromString(JsonElement.serializer(), trimmed)
                    } catch (e: Exception) {
                        null
                    }
                val castObject = json?.let(JsonConverter::toCastObject)
                // When conversion gives null, the original untrimmed value is kept.
                if (castObject != null) JsonConverter.toValue(castObject) else value
            } as Map<String, Any>

        // A missing or unknown method falls back to a structured event.
        return when (method) {
            "screen_view", "page_view" -> TrackingEvent.PageView(properties)
            "event", "structured_event" -> TrackingEvent.Structured(properties)
            "unstructured_event" -> TrackingEvent.Unstructured(properties)
            "deep_link" -> TrackingEvent.DeepLink(properties)
            else -> TrackingEvent.Structured(properties)
        }
    }
}
