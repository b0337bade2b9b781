package be.pellatix.tracking.snowplow

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A context as the tag manager hands it to the tracker: its schema and its data. */
@Serializable
data class ContextObject(val schema: String, val data: JsonElement)
