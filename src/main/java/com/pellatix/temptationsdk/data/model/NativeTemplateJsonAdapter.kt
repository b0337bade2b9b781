/*
 * Moshi adapter that reads and writes NativeTemplate as an object with "id", "position",
 * "scrollable" and "json" keys. fromJson gathers each key into a nullable local, skips unknown
 * keys, and only after endObject checks that all four were present before calling the constructor.
 * Nested values go through adapters taken from the shared Moshi instance, so Position follows
 * whatever adapter is registered for it. toJson writes the same four keys back.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NativeTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeTemplate>() {

    /**
     * selectName returns the index of a key in this list: id is 0, position 1, scrollable 2 and
     * json 3, and any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "position",
            "scrollable",
            "json"
        )

    /**
     * This one adapter serves both "id" and "json", because both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )

    /**
     * Position is decoded by whatever adapter the Moshi instance resolves for it, so its JSON
     * shape is defined there.
     */
    private val positionAdapter: JsonAdapter<Position> =
        moshi.adapter(
            Position::class.java,
            emptySet(),
            "position"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "scrollable"
        )

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("NativeTemplate")
            append(')')
        }

    override fun fromJson(reader: JsonReader): NativeTemplate {
        // The locals start as null so the end of the method can tell which keys never appeared. A
        // repeated key overwrites the earlier value.
        var id: String? = null
        var position: Position? = null
        var scrollable: Boolean? = null
        var json: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"json":"{}","id":"a"} hits branch 3, then branch 0. Position and
            // scrollable stay null and fail at construction.
            when (reader.selectName(options)) {
                0 -> id =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                1 -> position =
                        positionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "position",
                            "position",
                            reader
                        )
                2 -> scrollable =
                        booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scrollable",
                            "scrollable",
                            reader
                        )
                3 -> json =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "json",
                            "json",
                            reader
                        )
                -1 -> {
                    // Unknown keys and their values are discarded, so newer payloads with extra
                    // fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor order, so when several keys are missing the error names
        // the first: id before position, scrollable and json.
        return NativeTemplate(
            id
                ?: throw Util.missingProperty("id", "id", reader),
            position
                ?: throw Util.missingProperty(
                    "position",
                    "position",
                    reader
                ),
            scrollable
                ?: throw Util.missingProperty(
                    "scrollable",
                    "scrollable",
                    reader
                ),
            json
                ?: throw Util.missingProperty("json", "json", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NativeTemplate?
    ) {
        // Null values must be handled by a nullSafe wrapper, not by this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in the same order as options, so output fed back into fromJson
        // restores every field.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value.id
        )
        writer.name("position")
        positionAdapter.toJson(
            writer,
            value.position
        )
        writer.name("scrollable")
        booleanAdapter.toJson(
            writer,
            value.scrollable
        )
        writer.name("json")
        stringAdapter.toJson(
            writer,
            value.json
        )
        writer.endObject()
    }
}
