/*
 * Converts TemplateApiResponse to and from a JSON object with Moshi. fromJson reads keys in any
 * order into local nullable variables and builds the response only after the object closes, so a
 * required key that never appeared is reported at that point. id, position and scrollable are
 * required, while html and json may be absent or null. toJson writes the five keys in a fixed
 * order through field adapters built once in the constructor.
 */
package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for the [TemplateApiResponse] a data model for storing a HTML or JSON variant of a Template.
 *
 * The following mapping is done:
 *
 * [TemplateApiResponse.id] = id
 * [TemplateApiResponse.position] = position
 * [TemplateApiResponse.html] = html
 * [TemplateApiResponse.json] = json
 * [TemplateApiResponse.scrollable] = scrollable
 */
@Suppress("DEPRECATION")
internal class TemplateApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateApiResponse>() {
    private val options = JsonReader.Options.of("id", "position", "html", "json", "scrollable")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(), "position")
    /**
     * Serves both html and json, so neither variant is required, and a JSON null leaves the value
     * null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "html")
    private val scrollableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "scrollable")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateApiResponse)"

    override fun fromJson(reader: JsonReader): TemplateApiResponse? {
        reader.beginObject()
        var id: String? = null
        var position: Position? = null
        var html: String? = null
        var json: String? = null
        var scrollable: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, from 0 for id to 4 for scrollable, or
            // -1 for an unknown key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                2 -> html = stringAdapter.fromJson(reader)
                3 -> json = stringAdapter.fromJson(reader)
                4 -> scrollable = scrollableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollable", "scrollable", reader)
                -1 -> {
                    // Unknown keys are dropped with their values, so an object with an extra key
                    // reads as if that key were absent.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key present with JSON null already failed inside the loop; a key never seen fails
        // here, after endObject, naming the property.
        return TemplateApiResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            position ?: throw Util.missingProperty("position", "position", reader),
            html,
            json,
            scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // html and json are named even when null; whether such keys appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.name("json")
        stringAdapter.toJson(writer, value.json)
        writer.name("scrollable")
        scrollableAdapter.toJson(writer, value.scrollable)
        writer.endObject()
    }
}
