/*
 * Moshi finds this adapter for the @JsonClass(generateAdapter = true) type IdsResponseRaw and
 * passes its Moshi instance to the constructor. Reading accepts one object, takes its "ids" string
 * array and ignores any other key. Writing emits {"ids": [...]}. A null or absent "ids" is
 * rejected, so every IdsResponseRaw built here holds a real array.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IdsResponseRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdsResponseRaw>() {

    /**
     * Only "ids" is known, at index 0, and every other key maps to -1.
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
     * 36 is the length of "GeneratedJsonAdapter(IdsResponseRaw)": 21 + 14 + 1.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("IdsResponseRaw")
            append(')')
        }

    override fun fromJson(reader: JsonReader): IdsResponseRaw {
        var ids: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "ids" fails at once rather than leaving the local
                // unset.
                0 -> ids =
                        arrayOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "ids",
                            "ids",
                            reader
                        )
                -1 -> {
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsResponseRaw(
            ids
                ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IdsResponseRaw?
    ) {
        // The parameter is nullable only because of the JsonAdapter signature, so a null value is
        // rejected here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        arrayOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
