/*
 * Converts Margins to and from a JSON object with four numeric keys, using one boxed Double
 * adapter for all of them. Reading starts every side at null and fills only the keys that are
 * present, so {"top":4} yields top 4.0 with the other three sides null.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarginsJsonAdapter(moshi: Moshi) : JsonAdapter<Margins>() {
    /**
     * The index of each name here is its branch number in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "left", "right")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "top")

    override fun toString(): String = "GeneratedJsonAdapter(Margins)"

    override fun fromJson(reader: JsonReader): Margins {
        reader.beginObject()
        var top: Double? = null
        var bottom: Double? = null
        var left: Double? = null
        var right: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> top = nullableDoubleAdapter.fromJson(reader)
                1 -> bottom = nullableDoubleAdapter.fromJson(reader)
                2 -> left = nullableDoubleAdapter.fromJson(reader)
                3 -> right = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Margins(
            top = top,
            bottom = bottom,
            left = left,
            right = right,
        )
    }

    /**
     * Writes all four names in the order top, bottom, left, right. A null Margins throws unless
     * the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Margins?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        nullableDoubleAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        nullableDoubleAdapter.toJson(writer, value_.bottom)
        writer.name("left")
        nullableDoubleAdapter.toJson(writer, value_.left)
        writer.name("right")
        nullableDoubleAdapter.toJson(writer, value_.right)
        writer.endObject()
    }
}
