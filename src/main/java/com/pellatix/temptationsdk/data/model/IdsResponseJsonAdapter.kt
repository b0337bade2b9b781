/*
 * Converts between JSON objects and IdsResponse values with Moshi. fromJson walks the object's
 * names, reads the "ids" array through a nested Moshi array adapter and skips any other name, then
 * builds IdsResponse. toJson writes an object holding only "ids". A JSON null for "ids", or an
 * object without it, throws instead of building a value.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IdsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdsResponse>() {

    /**
     * selectName matches "ids" to index 0 and returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ids")

    private val arrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(
            Types.arrayOf(
                String::class.java
            ), emptySet(),
            "ids"
        )

    /**
     * The capacity 33 is the exact length of "GeneratedJsonAdapter(IdsResponse)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("IdsResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): IdsResponse {
        var ids: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids =
                        arrayOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "ids",
                            "ids",
                            reader
                        )
                -1 -> {
                    // The unknown name is skipped together with its value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "ids" key can only be detected here, once the whole object has been consumed.
        return IdsResponse(
            ids
                ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IdsResponse?
    ) {
        // This adapter writes only non-null values; null must be handled by a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        arrayOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
