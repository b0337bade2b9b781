/*
 * Reads and writes TextContent as a JSON object with a single text key and skips any other keys. A
 * missing or null text fails the read, so every TextContent it returns carries a non-null string.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TextContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TextContent)"

    override fun fromJson(reader: JsonReader): TextContent {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists, so the text key maps to 0 and every other key maps to -1.
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If text appears twice, the last value wins. If it is absent, this throws only after the
        // whole object has been read.
        return TextContent(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextContent?) {
        // Writing null directly throws; wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
