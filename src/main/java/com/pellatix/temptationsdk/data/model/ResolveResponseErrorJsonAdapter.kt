/*
 * Converts ResolveResponseError to and from a JSON object with Moshi. Reading walks the object
 * once, matching each name against the options table and passing values to the int and string
 * adapters resolved from the Moshi instance at construction. The object is only built after
 * endObject, once both fields are known. Writing emits the two fields in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResolveResponseErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResolveResponseError>() {
    /**
     * selectName returns the index in this list, so case 0 is statusCode and case 1 is message;
     * any reordering must be mirrored in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "statusCode",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ResolveResponseError)"

    override fun fromJson(reader: JsonReader): ResolveResponseError {
        var statusCode: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and an
            // explicit JSON null throws rather than leaving the field unset.
            when (reader.selectName(options)) {
                0 -> {
                    statusCode =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                }
                1 -> {
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object, such as statusCode in {"message":"x"}, fails here with a
        // missing-property error.
        return ResolveResponseError(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ResolveResponseError?,
    ) {
        // Top-level null is rejected; wrap this adapter with nullSafe() to write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
