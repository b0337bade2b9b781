/*
 * Moshi asks this factory for adapters, and it answers only for the exact TView type. It peeks at
 * the object's kind field, maps that to a concrete view class and hands reading and writing to
 * Moshi's adapter for that class. A request for a subclass type gets null here, so Moshi's other
 * adapters serve it and the lookup does not loop back into this factory.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads a [TView] as the subclass that its "kind" names, with that subclass's adapter.
 */
internal class TViewJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != TView::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<TView>() {
            override fun fromJson(reader: JsonReader): TView? {
                // peekJson reads ahead without consuming, so the subclass adapter still starts at
                // the object's opening brace and reads kind itself; a JSON null view fails at
                // beginObject.
                val kind = reader.peekJson().use { peek ->
                    var kind: String? = null
                    peek.beginObject()
                    while (peek.hasNext()) {
                        // A kind that is not a string makes nextString throw; if kind appears
                        // twice, the last value wins.
                        if (peek.nextName() == "kind") kind = peek.nextString() else peek.skipValue()
                    }
                    kind
                } ?: throw JsonDataException("A view without a kind at ${reader.path}")
                // valueOf is exact and case sensitive: "text" gives TViewText, and an unknown name
                // throws IllegalArgumentException; both container kinds share TViewContainer.
                val viewClass = when (Kind.valueOf(kind)) {
                    Kind.verticalContainer, Kind.horizontalContainer -> TViewContainer::class.java
                    Kind.text -> TViewText::class.java
                    Kind.button -> TViewButton::class.java
                    Kind.multiStyleText -> TViewMultiStyleText::class.java
                    Kind.image -> TViewImage::class.java
                    Kind.checkbox -> TViewCheckBox::class.java
                    Kind.radioButton -> TViewRadioButton::class.java
                }
                return moshi.adapter<TView>(viewClass).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: TView?) {
                // Writes with the adapter of the value's runtime subclass, which this factory does
                // not serve, so the call does not recurse.
                if (value == null) writer.nullValue() else moshi.adapter<TView>(value.javaClass).toJson(writer, value)
            }
        }
    }
}
