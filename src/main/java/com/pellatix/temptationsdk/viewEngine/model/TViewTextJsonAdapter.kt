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
 * Generated JSON adapter for [TViewText].
 * **DO NOT EDIT** - This code is automatically generated.
 */
class TViewTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "style",
        "views", "text", "checks", "content", "class", "focusable", "action", "isRoot",
        "parent")

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java,
        emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
            moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
            moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
            moshi.adapter(TextContent::class.java, emptySet(), "textContent")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> =
            moshi.adapter(Action::class.java, emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
        emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewText>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TViewText").append(')') }

    override fun fromJson(reader: JsonReader): TViewText {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var text: String? = null
        var checks: String? = null
        var textContent: TextContent? = null
        var styleClass: String? = null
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
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> checks = nullableStringAdapter.fromJson(reader)
                5 -> textContent = nullableTextContentAdapter.fromJson(reader)
                6 -> styleClass = nullableStringAdapter.fromJson(reader)
                7 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> action = nullableActionAdapter.fromJson(reader)
                9 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
                    "isRoot", reader)
                10 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent1IsSet = true
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            val instance = TViewText(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                text = text,
                checks = checks,
                textContent = textContent,
                styleClass = styleClass,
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
        val constructor = this.constructorRef ?: TViewText::class.java.getDeclaredConstructor(
            Kind::class.java,
            TStyleClass::class.java,
            Array<TView>::class.java,
            String::class.java,
            String::class.java,
            TextContent::class.java,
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
            text,
            checks,
            textContent,
            styleClass,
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

    override fun toJson(writer: JsonWriter, value: TViewText?) {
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
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("checks")
        nullableStringAdapter.toJson(writer, value.checks)
        writer.name("content")
        nullableTextContentAdapter.toJson(writer, value.textContent)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.styleClass)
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
