/*
 * Reads and writes TViewContainer with Moshi, using one delegate adapter per property, each
 * fetched once from the given Moshi instance. fromJson gathers every recognised name into locals.
 * It then builds the object with the plain constructor or a reflective defaults constructor,
 * depending on whether "focusable" was present. isRoot and parent are assigned after construction.
 * toJson writes the same nine names in a fixed order, with "class" carrying styleClass.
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

class TViewContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewContainer>() {

    @Volatile
    private var constructorRef: Constructor<TViewContainer>? = null

    /**
     * The position of each name is the number selectName returns, so reordering or inserting names
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "checks",
        "focusable",
        "class",
        "action",
        "isRoot",
        "parent"
    )

    /**
     * The trailing string of each lookup is the property name Moshi reports in errors from that
     * adapter.
     */
    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java,
        emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> = moshi.adapter(Types.arrayOf(TView::class.java),
        emptySet(), "views")

    /**
     * Shared by "checks" and "class", since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "checks")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * A non-null adapter, so a JSON null for "isRoot" becomes an unexpectedNull error in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java, emptySet(), "parent")

    /**
     * The capacity of 36 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(TViewContainer)") }

    override fun fromJson(reader: JsonReader): TViewContainer {
        reader.beginObject()

        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var checks: String? = null
        var focusable: Boolean? = null
        var styleClass: String? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // Separates an absent "parent" from an explicit null. Only a present name, even with a
        // null value, overwrites the parent the constructor left.
        var parentIsSet = false
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here at once, while a missing kind is only reported after
                // endObject, through missingProperty.
                0 -> kind = kindAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kind", "kind", reader)

                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> checks = nullableStringAdapter.fromJson(reader)
                4 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // -17 has every bit set except 16 (bit 4), matching focusable as the fifth
                    // constructor parameter.
                    mask0 = mask0 and -17
                }

                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> action = nullableActionAdapter.fromJson(reader)
                7 -> isRoot = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)

                8 -> {
                    parentIsSet = true
                    parent = nullableTViewAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // A mask of -17 means the only defaulted parameter was supplied, so the plain constructor
        // takes the read value directly, null included. A mask still at -1 means "focusable" was
        // absent, and the defaults constructor substitutes its declared default.
        val tViewContainer: TViewContainer = if (mask0 == -17) {
            TViewContainer(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                checks = checks,
                focusable = focusable,
                styleClass = styleClass,
                action = action
            )
        } else {
            // The last two types match Kotlin's synthetic defaults constructor, which takes the
            // bit mask and a marker argument; null is passed for the marker.
            val localConstructor: Constructor<TViewContainer> = this.constructorRef
                ?: TViewContainer::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                checks,
                focusable,
                styleClass,
                action,
                mask0,
                null
            )
        }
        // isRoot is not a constructor parameter, so when it is absent the value set at
        // construction is kept.
        tViewContainer.isRoot = isRoot ?: tViewContainer.isRoot
        if (parentIsSet) {
            tViewContainer.parent = parent
        }
        return tViewContainer
    }

    /**
     * Every name is written unconditionally. Whether null-valued ones appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TViewContainer?) {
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
        writer.name("checks")
        nullableStringAdapter.toJson(writer, value_.checks)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
