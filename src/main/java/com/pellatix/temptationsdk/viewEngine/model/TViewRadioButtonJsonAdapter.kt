package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [TViewRadioButton].
 * **DO NOT EDIT** - This code is automatically generated.
 */
internal class TViewRadioButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewRadioButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kind",
        "style", "views", "id", "radioButtonGroupId", "class", "checked", "value", "focusable",
        "action", "isRoot", "parent")

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java,
        emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
            moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
            moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "radioButtonGroupId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "checked")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> =
            moshi.adapter(Action::class.java, emptySet(), "action")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
        emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewRadioButton>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TViewRadioButton").append(')') }

    override fun fromJson(reader: JsonReader): TViewRadioButton {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var id: String? = null
        var radioButtonGroupId: String? = null
        var styleClass: String? = null
        var checked: Boolean? = false
        var value: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        var parent1IsSet = false
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                        reader)
                }
                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> radioButtonGroupId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("radioButtonGroupId", "radioButtonGroupId", reader)
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> {
                    checked = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("checked", "checked", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> value = nullableStringAdapter.fromJson(reader)
                8 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> action = nullableActionAdapter.fromJson(reader)
                10 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
                    "isRoot", reader)
                11 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent1IsSet = true
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffebf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            val instance = TViewRadioButton(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                id = id,
                radioButtonGroupId = radioButtonGroupId ?: throw
                        Util.missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
                styleClass = styleClass,
                checked = checked!!,
                value = value,
                focusable = focusable,
                action = action
            )
            instance.isRoot = isRoot ?: instance.isRoot
            if (parent1IsSet) {
                instance.parent = parent
            }
            return instance
        }
        // Reflection with constructor marker
        @Suppress("DEPRECATION")
        val constructor = this.constructorRef ?: TViewRadioButton::class.java.getDeclaredConstructor(
            Kind::class.java,
            TStyleClass::class.java,
            Array<TView>::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaObjectType,
            Action::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructor.newInstance(
            kind ?: throw Util.missingProperty("kind", "kind", reader),
            style,
            views,
            id,
            radioButtonGroupId ?: throw
                    Util.missingProperty("radioButtonGroupId", "radioButtonGroupId", reader),
            styleClass,
            checked,
            value,
            focusable,
            action,
            mask0,
            null
        ).apply {
            this.isRoot = isRoot ?: this.isRoot
            if (parent1IsSet) {
                this.parent = parent
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TViewRadioButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value.views)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("radioButtonGroupId")
        stringAdapter.toJson(writer, value.radioButtonGroupId)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.styleClass)
        writer.name("checked")
        booleanAdapter.toJson(writer, value.checked)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
