/*
 * Reads and writes TemplateJson as a JSON object with four keys. fromJson puts each field into a
 * nullable local while it scans the keys. It builds the object only after endObject, so the order
 * of keys in the input does not matter and unknown keys are skipped. toJson always writes the four
 * keys in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TemplateJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateJson>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is styleClasses, 1 is
     * rootView, 2 is events and 3 is metaData. Reordering one without the other puts values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "styleClasses",
        "rootView",
        "events",
        "metaData"
    )

    private val mapOfStringTStyleClassAdapter: JsonAdapter<Map<String, TStyleClass>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            TStyleClass::class.java
        ),
        emptySet(), "styleClasses"
    )

    private val tViewAdapter: JsonAdapter<TView> = moshi.adapter(
        TView::class.java,
        emptySet(), "rootView"
    )

    /**
     * Types.arrayOf makes a generic array type, so events is read as a JSON array of objects whose
     * values may be of any JSON type.
     */
    private val arrayOfMapOfStringAnyAdapter: JsonAdapter<Array<Map<String, Any>>> = moshi.adapter(Types.arrayOf(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
    ),
        emptySet(), "events"
    )

    /**
     * No null check follows this adapter, so a JSON null for metaData becomes a null field rather
     * than an error.
     */
    private val nullableMetaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(MetaData::class.java,
        emptySet(), "metaData"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TemplateJson)"

    override fun fromJson(reader: JsonReader): TemplateJson {
        var styleClasses: Map<String, TStyleClass>? = null
        var rootView: TView? = null
        var events: Array<Map<String, Any>>? = null
        var metaData: MetaData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here. An absent key is caught only after
                    // the loop, by missingProperty.
                    styleClasses = mapOfStringTStyleClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleClasses", "styleClasses", reader)
                }
                1 -> {
                    rootView = tViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootView", "rootView", reader)
                }
                2 -> {
                    events = arrayOfMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
                }
                3 -> {
                    metaData = nullableMetaDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key missing from the input fails here. If a key appears twice, the last value
        // wins, because each branch overwrites its local.
        return TemplateJson(
            styleClasses = styleClasses ?: throw Util.missingProperty("styleClasses", "styleClasses", reader),
            rootView = rootView ?: throw Util.missingProperty("rootView", "rootView", reader),
            events = events ?: throw Util.missingProperty("events", "events", reader),
            metaData = metaData
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateJson?) {
        // A null TemplateJson cannot be written directly, so a caller that needs to write null
        // must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styleClasses")
        mapOfStringTStyleClassAdapter.toJson(writer, value_.styleClasses)
        writer.name("rootView")
        tViewAdapter.toJson(writer, value_.rootView)
        writer.name("events")
        arrayOfMapOfStringAnyAdapter.toJson(writer, value_.events)
        // A null metaData is passed to the writer as a null value, which JsonWriter drops together
        // with its name unless serializeNulls is set.
        writer.name("metaData")
        nullableMetaDataAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }
}
