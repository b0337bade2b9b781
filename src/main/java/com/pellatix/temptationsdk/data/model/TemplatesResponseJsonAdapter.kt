/*
 * Converts TemplatesResponse to and from JSON with Moshi. Delegate adapters for Boolean, Tracking,
 * Template arrays and String are resolved once at construction and reused on every call. fromJson
 * gathers the four fields in one pass, in any key order, and builds the object after endObject.
 * toJson writes them back in declaration order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TemplatesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplatesResponse>() {
    /**
     * Positions here match the when cases in fromJson: 0 reduced, 1 tracking, 2 templates, 3 auth.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reduced", "tracking", "templates", "auth")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "reduced")

    private val trackingAdapter: JsonAdapter<Tracking> =
        moshi.adapter(Tracking::class.java, emptySet(), "tracking")

    /**
     * Types.arrayOf builds the Template[] type so Moshi reads a JSON array into a Kotlin
     * Array<Template>.
     */
    private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> =
        moshi.adapter(Types.arrayOf(Template::class.java), emptySet(), "templates")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "auth")

    override fun toString(): String = "GeneratedJsonAdapter(TemplatesResponse)"

    override fun fromJson(reader: JsonReader): TemplatesResponse {
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws immediately; a duplicate key replaces the
            // earlier value.
            when (reader.selectName(options)) {
                0 ->
                    reduced =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reduced", "reduced", reader)
                1 ->
                    tracking =
                        trackingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                2 ->
                    templates =
                        arrayOfTemplateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("templates", "templates", reader)
                3 ->
                    auth =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("auth", "auth", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, such as an extra server field, are consumed name and value so
                    // the loop stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"reduced":true,"auth":"a"}, tracking is checked first, so the missingProperty error
        // names it.
        return TemplatesResponse(
            reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            templates = templates ?: throw Util.missingProperty("templates", "templates", reader),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TemplatesResponse?,
    ) {
        // Null input throws; wrap with nullSafe() to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduced")
        booleanAdapter.toJson(writer, value_.reduced)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("templates")
        arrayOfTemplateAdapter.toJson(writer, value_.templates)
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }
}
