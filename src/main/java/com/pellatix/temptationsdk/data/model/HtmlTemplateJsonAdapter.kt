/*
 * Reads and writes HtmlTemplate as a JSON object with Moshi. All four keys, id, position,
 * scrollable and html, are required, so unlike TemplateApiResponse the HTML string cannot be
 * absent or null. fromJson accepts keys in any order, skips unknown ones and builds the template
 * only after the object closes, while toJson writes the keys in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class HtmlTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlTemplate>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "scrollable", "html")

    /**
     * Used for both id and html, which share the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(), "position")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "scrollable")

    override fun fromJson(reader: JsonReader): HtmlTemplate {
        reader.beginObject()
        var id: String? = null
        var position: Position? = null
        var scrollable: Boolean? = null
        var html: String? = null
        while (reader.hasNext()) {
            // Indices follow options, so the order of names there must match these branches: 0 id,
            // 1 position, 2 scrollable, 3 html.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position", "position", reader
                )
                2 -> scrollable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scrollable", "scrollable", reader
                )
                3 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "html", "html", reader
                )
                -1 -> {
                    // Unknown keys are skipped with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, for example an object without html, and a repeated
        // key keeps its last value.
        return HtmlTemplate(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: HtmlTemplate?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("scrollable")
        booleanAdapter.toJson(writer, value.scrollable)
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HtmlTemplate)"
}
