/*
 * Reads and writes Layout as a JSON object with Moshi, using one delegate adapter per field type
 * that is obtained once from the Moshi instance in the constructor. fromJson takes the object's
 * keys in whatever order they arrive, matches each against a fixed name table and stores its value
 * in a local variable, then builds the Layout once the object ends. Keys that are absent stay
 * null. toJson writes all nine names in one fixed order. The order of names in options must stay
 * in step with the numbered branches in fromJson.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {
    /**
     * selectName returns a matched name's position in this list, so 0 means width and 8 means
     * margins. Reordering or inserting names here shifts the meaning of every branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "width", "height", "widthRatio", "heightRatio",
        "alignment", "alignmentHorizontal", "alignmentVertical", "paddings",
        "margins"
    )

    /**
     * One adapter serves both width and height. The last argument is the property name Moshi uses
     * in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "width")

    /**
     * javaObjectType requests the boxed Float so that a JSON null can be read. The same adapter
     * also serves heightRatio.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "widthRatio")
    private val nullableAlignmentAdapter: JsonAdapter<Alignment?> = moshi.adapter(Alignment::class.java, emptySet(), "alignment")

    private val nullableAlignmentHorizontalAdapter: JsonAdapter<AlignmentHorizontal?> = moshi.adapter(
        AlignmentHorizontal::class.java, emptySet(), "alignmentHorizontal"
    )

    private val nullableAlignmentVerticalAdapter: JsonAdapter<AlignmentVertical?> = moshi.adapter(
        AlignmentVertical::class.java, emptySet(), "alignmentVertical"
    )

    private val nullablePaddingsAdapter: JsonAdapter<Paddings?> = moshi.adapter(Paddings::class.java, emptySet(), "paddings")

    private val nullableMarginsAdapter: JsonAdapter<Margins?> = moshi.adapter(Margins::class.java, emptySet(), "margins")

    override fun toString(): String = "GeneratedJsonAdapter(Layout)"

    override fun fromJson(reader: JsonReader): Layout {
        reader.beginObject()
        var width: String? = null
        var height: String? = null
        var widthRatio: Float? = null
        var heightRatio: Float? = null
        var alignment: Alignment? = null
        var alignmentHorizontal: AlignmentHorizontal? = null
        var alignmentVertical: AlignmentVertical? = null
        var paddings: Paddings? = null
        var margins: Margins? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so the key and its whole value are
            // skipped and unknown fields are ignored. A repeated key overwrites the earlier value,
            // so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> width = nullableStringAdapter.fromJson(reader)
                1 -> height = nullableStringAdapter.fromJson(reader)
                2 -> widthRatio = nullableFloatAdapter.fromJson(reader)
                3 -> heightRatio = nullableFloatAdapter.fromJson(reader)
                4 -> alignment = nullableAlignmentAdapter.fromJson(reader)
                5 -> alignmentHorizontal = nullableAlignmentHorizontalAdapter.fromJson(reader)
                6 -> alignmentVertical = nullableAlignmentVerticalAdapter.fromJson(reader)
                7 -> paddings = nullablePaddingsAdapter.fromJson(reader)
                8 -> margins = nullableMarginsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Layout(
            width = width,
            height = height,
            widthRatio = widthRatio,
            heightRatio = heightRatio,
            alignment = alignment,
            alignmentHorizontal = alignmentHorizontal,
            alignmentVertical = alignmentVertical,
            paddings = paddings,
            margins = margins,
        )
    }

    /**
     * A null Layout is rejected, and callers that need nulls must wrap the adapter with
     * nullSafe(). Null fields are still passed to their adapters, and whether they appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Layout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        nullableStringAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.name("widthRatio")
        nullableFloatAdapter.toJson(writer, value_.widthRatio)
        writer.name("heightRatio")
        nullableFloatAdapter.toJson(writer, value_.heightRatio)
        writer.name("alignment")
        nullableAlignmentAdapter.toJson(writer, value_.alignment)
        writer.name("alignmentHorizontal")
        nullableAlignmentHorizontalAdapter.toJson(writer, value_.alignmentHorizontal)
        writer.name("alignmentVertical")
        nullableAlignmentVerticalAdapter.toJson(writer, value_.alignmentVertical)
        writer.name("paddings")
        nullablePaddingsAdapter.toJson(writer, value_.paddings)
        writer.name("margins")
        nullableMarginsAdapter.toJson(writer, value_.margins)
        writer.endObject()
    }
}
