/*
 * Reads and writes MetaData as a JSON object that must hold both a version string and an
 * appearance object. fromJson matches each key through the options table and hands its value to
 * the adapter for that field. Both adapters come from the supplied Moshi instance at construction.
 * toJson writes the same two names in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaData>() {

    /**
     * Index 0 is version and 1 is appearance, so any reordering here must be mirrored in the when
     * branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "appearance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "version"
    )

    private val appearanceAdapter: JsonAdapter<Appearance> = moshi.adapter(
        Appearance::class.java,
        emptySet(), "appearance"
    )

    override fun toString(): String = "GeneratedJsonAdapter(MetaData)"

    override fun fromJson(reader: JsonReader): MetaData {
        var version: String? = null
        var appearance: Appearance? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name outside options, so unknown keys are skipped rather
            // than rejected, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key is caught only after the
                // loop.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version", "version", reader
                )

                1 -> appearance = appearanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appearance", "appearance", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and throws missingProperty, so
        // {"version":"1"} fails on appearance.
        return MetaData(
            version = version ?: throw Util.missingProperty(
                "version", "version", reader
            ), appearance = appearance ?: throw Util.missingProperty(
                "appearance", "appearance", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaData?) {
        // A null MetaData is rejected, and callers must use nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)

        writer.name("appearance")
        appearanceAdapter.toJson(writer, value.appearance)

        writer.endObject()
    }
}
