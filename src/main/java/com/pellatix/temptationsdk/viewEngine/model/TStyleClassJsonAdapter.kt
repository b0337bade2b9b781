/*
 * Converts TStyleClass to and from JSON with Moshi, handing each property to a nullable adapter
 * for its type that is taken from the Moshi instance once, at construction. Reading matches each
 * name in the object against a fixed option table, stores the value in a local variable, and
 * builds the style only after the whole object has been consumed. Writing emits every property
 * name in that same table order. No property is required: a missing key leaves its property null,
 * and an unknown key is skipped.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TStyleClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TStyleClass>() {
    /**
     * Each name's position here is the branch number used in fromJson's when, so "textColor" is 0
     * and "elevation" is 13; inserting or reordering a name shifts every later index, and the when
     * branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("textColor",
    "backgroundColor", "textAlignment", "textUnderline", "textStrikethrough", "layout", "font",
    "cornerRadius", "borderWidth", "borderColor", "disabledTextColor", "disabledBackgroundColor",
    "tableRatio", "elevation", "checkedColor", "uncheckedColor", "textSize", "focusedBackgroundColor",
    "focusedTextColor", "focusedBorderColor", "focusedBorderWidth")

    /**
     * One String adapter is shared by all ten string properties, such as textColor, borderColor
     * and the focused colors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "textColor")

    private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> =
        moshi.adapter(TextAlignment::class.java, emptySet(), "textAlignment")

    /**
     * javaObjectType selects the boxed java.lang.Boolean, whose Moshi adapter accepts JSON null;
     * the primitive boolean adapter would reject null. The same applies to the Int and Float
     * adapters below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "textUnderline")

    private val nullableLayoutAdapter: JsonAdapter<Layout?> =
        moshi.adapter(Layout::class.java, emptySet(), "layout")

    private val nullableFontAdapter: JsonAdapter<Font?> =
        moshi.adapter(Font::class.java, emptySet(), "font")

    /**
     * One Int adapter is shared by five properties: cornerRadius, borderWidth, tableRatio,
     * textSize and focusedBorderWidth.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cornerRadius")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "elevation")

    public override fun toString(): String = "GeneratedJsonAdapter(TStyleClass)"

    /**
     * Every local starts as null, so a key absent from the JSON gives a null property; if a key
     * appears twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): TStyleClass {
        var textColor: String? = null
        var backgroundColor: String? = null
        var textAlignment: TextAlignment? = null
        var textUnderline: Boolean? = null
        var textStrikethrough: Boolean? = null
        var layout: Layout? = null
        var font: Font? = null
        var cornerRadius: Int? = null
        var borderWidth: Int? = null
        var borderColor: String? = null
        var disabledTextColor: String? = null
        var disabledBackgroundColor: String? = null
        var tableRatio: Int? = null
        var elevation: Float? = null
        var checkedColor: String? = null
        var uncheckedColor: String? = null
        var textSize: Int? = null
        var focusedBackgroundColor: String? = null
        var focusedTextColor: String? = null
        var focusedBorderColor: String? = null
        var focusedBorderWidth: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index of the next name, or -1 when the name is not in
            // the table; for {"textSize":14,"foo":1}, textSize becomes 14 and "foo" falls to -1.
            when (reader.selectName(this.options)) {
                0 -> textColor = this.nullableStringAdapter.fromJson(reader)
                1 -> backgroundColor = this.nullableStringAdapter.fromJson(reader)
                2 -> textAlignment = this.nullableTextAlignmentAdapter.fromJson(reader)
                3 -> textUnderline = this.nullableBooleanAdapter.fromJson(reader)
                4 -> textStrikethrough = this.nullableBooleanAdapter.fromJson(reader)
                5 -> layout = this.nullableLayoutAdapter.fromJson(reader)
                6 -> font = this.nullableFontAdapter.fromJson(reader)
                7 -> cornerRadius = this.nullableIntAdapter.fromJson(reader)
                8 -> borderWidth = this.nullableIntAdapter.fromJson(reader)
                9 -> borderColor = this.nullableStringAdapter.fromJson(reader)
                10 -> disabledTextColor = this.nullableStringAdapter.fromJson(reader)
                11 -> disabledBackgroundColor = this.nullableStringAdapter.fromJson(reader)
                12 -> tableRatio = this.nullableIntAdapter.fromJson(reader)
                13 -> elevation = this.nullableFloatAdapter.fromJson(reader)
                14 -> checkedColor = this.nullableStringAdapter.fromJson(reader)
                15 -> uncheckedColor = this.nullableStringAdapter.fromJson(reader)
                16 -> textSize = this.nullableIntAdapter.fromJson(reader)
                17 -> focusedBackgroundColor = this.nullableStringAdapter.fromJson(reader)
                18 -> focusedTextColor = this.nullableStringAdapter.fromJson(reader)
                19 -> focusedBorderColor = this.nullableStringAdapter.fromJson(reader)
                20 -> focusedBorderWidth = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be skipped so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed here so that a caller reading an enclosing structure
        // continues from the correct token.
        reader.endObject()
        // Arguments are passed by position, so their order must match TStyleClass's constructor
        // parameters exactly.
        return TStyleClass(
            textColor, backgroundColor, textAlignment, textUnderline, textStrikethrough, layout,
            font, cornerRadius, borderWidth, borderColor, disabledTextColor, disabledBackgroundColor,
            tableRatio, elevation, checkedColor, uncheckedColor, textSize,
            focusedBackgroundColor, focusedTextColor, focusedBorderColor, focusedBorderWidth)
    }

    /**
     * This adapter refuses a null style outright; a caller that needs to write null must wrap the
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: TStyleClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written under its name and then delegated to the matching typed
        // adapter, in the same order as the option table.
        writer.beginObject()
        writer.name("textColor")
        this.nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("backgroundColor")
        this.nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("textAlignment")
        this.nullableTextAlignmentAdapter.toJson(writer, value_.textAlignment)
        writer.name("textUnderline")
        this.nullableBooleanAdapter.toJson(writer, value_.textUnderline)
        writer.name("textStrikethrough")
        this.nullableBooleanAdapter.toJson(writer, value_.textStrikethrough)
        writer.name("layout")
        this.nullableLayoutAdapter.toJson(writer, value_.layout)
        writer.name("font")
        this.nullableFontAdapter.toJson(writer, value_.font)
        writer.name("cornerRadius")
        this.nullableIntAdapter.toJson(writer, value_.cornerRadius)
        writer.name("borderWidth")
        this.nullableIntAdapter.toJson(writer, value_.borderWidth)
        writer.name("borderColor")
        this.nullableStringAdapter.toJson(writer, value_.borderColor)
        writer.name("disabledTextColor")
        this.nullableStringAdapter.toJson(writer, value_.disabledTextColor)
        writer.name("disabledBackgroundColor")
        this.nullableStringAdapter.toJson(writer, value_.disabledBackgroundColor)
        writer.name("tableRatio")
        this.nullableIntAdapter.toJson(writer, value_.tableRatio)
        writer.name("elevation")
        this.nullableFloatAdapter.toJson(writer, value_.elevation)
        writer.name("checkedColor")
        this.nullableStringAdapter.toJson(writer, value_.checkedColor)
        writer.name("uncheckedColor")
        this.nullableStringAdapter.toJson(writer, value_.uncheckedColor)
        writer.name("textSize")
        this.nullableIntAdapter.toJson(writer, value_.textSize)
        writer.name("focusedBackgroundColor")
        this.nullableStringAdapter.toJson(writer, value_.focusedBackgroundColor)
        writer.name("focusedTextColor")
        this.nullableStringAdapter.toJson(writer, value_.focusedTextColor)
        writer.name("focusedBorderColor")
        this.nullableStringAdapter.toJson(writer, value_.focusedBorderColor)
        writer.name("focusedBorderWidth")
        this.nullableIntAdapter.toJson(writer, value_.focusedBorderWidth)
        writer.endObject()
    }
}
