/*
 * Reads and writes Action as a JSON object with Moshi, using the type, url, event and info keys.
 * Only type is required, while url, event and info stay null when absent. fromJson collects values
 * in any key order and builds the Action after the object closes, and toJson writes all four keys
 * in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "event", "info")

    /**
     * The enum is matched by constant name, so "dismiss" becomes ActionType.dismiss and an unknown
     * name fails.
     */
    private val actionTypeAdapter: JsonAdapter<ActionType> = moshi.adapter(ActionType::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * Values in these maps are decoded as plain JSON values, so a number such as 1 arrives as the
     * Double 1.0.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "event"
    )
    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
        emptySet(),
        "info"
    )

    override fun fromJson(reader: JsonReader): Action {
        reader.beginObject()
        var type: ActionType? = null
        var url: String? = null
        var event: Map<String, Any>? = null
        var info: MutableMap<String, Any>? = null
        while (reader.hasNext()) {
            // Indices follow options: 0 type, 1 url, 2 event, 3 info; -1 means an unknown key,
            // which is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> type = actionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> event = nullableMapOfStringAnyAdapter.fromJson(reader)
                3 -> info = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type is checked here because a missing key leaves it null; a JSON null for type already
        // failed inside the loop.
        return Action(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url,
            event = event,
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value: Action?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        actionTypeAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("event")
        nullableMapOfStringAnyAdapter.toJson(writer, value.event)
        writer.name("info")
        nullableMutableMapOfStringAnyAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Action)"
}
