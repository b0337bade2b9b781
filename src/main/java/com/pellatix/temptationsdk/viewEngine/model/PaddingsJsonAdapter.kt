/*
 * Converts Paddings to and from a JSON object whose four sides are all optional numbers. fromJson
 * maps each known key through options to one side and builds Paddings from whatever was found.
 * toJson passes all four sides, nulls included, to the writer.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaddingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Paddings>() {
    /**
     * Indices 0 to 3 are top, bottom, left and right, and they must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "left", "right")

    /**
     * One adapter serves all four sides, and asking for the boxed Double type lets a JSON null
     * read back as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "top"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Paddings)"

    override fun fromJson(reader: JsonReader): Paddings {
        var top: Double? = null
        var bottom: Double? = null
        var left: Double? = null
        var right: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike MetaData, a JSON null or missing key just leaves that side null, and a
                // repeated key keeps its last value.
                0 -> top = nullableDoubleAdapter.fromJson(reader)
                1 -> bottom = nullableDoubleAdapter.fromJson(reader)
                2 -> left = nullableDoubleAdapter.fromJson(reader)
                3 -> right = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {"top":4} yields Paddings(4.0, null, null, null).
        return Paddings(
            top = top,
            bottom = bottom,
            left = left,
            right = right
        )
    }

    override fun toJson(writer: JsonWriter, value: Paddings?) {
        // A null Paddings is rejected, and callers must use nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("top")
        nullableDoubleAdapter.toJson(writer, value.top)

        writer.name("bottom")
        nullableDoubleAdapter.toJson(writer, value.bottom)

        writer.name("left")
        nullableDoubleAdapter.toJson(writer, value.left)

        writer.name("right")
        nullableDoubleAdapter.toJson(writer, value.right)

        writer.endObject()
    }
}
