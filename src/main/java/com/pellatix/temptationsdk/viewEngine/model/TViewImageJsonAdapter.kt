/*
 * Reads and writes TViewImage with Moshi, using one delegate adapter per property, each fetched
 * from the given Moshi at construction. fromJson gathers the ten recognised names into locals. It
 * constructs the image with the public constructor when "focusable" was supplied, and with the
 * reflective defaults constructor when it was not. isRoot and parent are then assigned directly.
 * toJson emits the same names in a fixed order, mapping imageContent to "content" and styleClass
 * to "class".
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

class TViewImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewImage>() {

    @Volatile
    private var constructorRef: Constructor<TViewImage>? = null

    /**
     * The index of each name is the branch number matched in fromJson's when, so the two lists
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "content",
        "text",
        "class",
        "focusable",
        "action",
        "isRoot",
        "parent"
    )

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java,
        emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> = moshi.adapter(Types.arrayOf(TView::class.java),
        emptySet(), "views")

    /**
     * Registered under the property name imageContent, although the JSON key is "content".
     */
    private val nullableImageContentAdapter: JsonAdapter<ImageContent?> =
        moshi.adapter(ImageContent::class.java, emptySet(), "imageContent")

    /**
     * Reused for both "text" and "class".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * A non-null adapter, so a JSON null for isRoot is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java, emptySet(), "parent")

    /**
     * The capacity of 32 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(TViewImage)") }

    /**
     * Unknown names are skipped along with their values. Fails on a missing or null "kind" and on
     * a null "isRoot".
     */
    override fun fromJson(reader: JsonReader): TViewImage {
        reader.beginObject()

        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var imageContent: ImageContent? = null
        var text: String? = null
        var styleClass: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // Set once "parent" is seen, even with a null value. An explicit null therefore clears
        // parent, while an absent name leaves it as constructed.
        var parentIsSet = false
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null is rejected here, while absence is only detected after endObject.
                0 -> kind = kindAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kind", "kind", reader)

                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> imageContent = nullableImageContentAdapter.fromJson(reader)
                4 -> text = nullableStringAdapter.fromJson(reader)
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // -65 clears only bit 6 (value 64), matching focusable as the seventh
                    // constructor parameter.
                    mask0 = mask0 and -65
                }

                7 -> action = nullableActionAdapter.fromJson(reader)
                8 -> isRoot = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)

                9 -> {
                    parentIsSet = true
                    parent = nullableTViewAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // Example: JSON with "focusable": null leaves mask0 at -65, so the plain constructor
        // receives focusable = null. Without that name, mask0 stays -1 and the defaults
        // constructor applies the declared default, false.
        val tViewImage: TViewImage = if (mask0 == -65) {
            TViewImage(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                imageContent = imageContent,
                text = text,
                styleClass = styleClass,
                focusable = focusable,
                action = action
            )
        } else {
            // The eight constructor parameter types are followed by the Int mask and the marker
            // type that Kotlin's defaults constructor takes. The marker argument is passed as
            // null.
            val localConstructor: Constructor<TViewImage> = this.constructorRef
                ?: TViewImage::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    ImageContent::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                imageContent,
                text,
                styleClass,
                focusable,
                action,
                mask0,
                null
            )
        }
        // isRoot is not a constructor parameter, so when it is absent the constructed value is
        // kept.
        tViewImage.isRoot = isRoot ?: tViewImage.isRoot
        if (parentIsSet) {
            tViewImage.parent = parent
        }
        return tViewImage
    }

    /**
     * Writes all ten names in the same order every time. Null-valued properties appear or are
     * dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TViewImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("content")
        nullableImageContentAdapter.toJson(writer, value_.imageContent)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
