/*
 * Converts a TemplatesResponseRaw to and from a JSON object with four required keys: "reduced",
 * "tracking", "templates" and "auth". The constructor builds one delegate adapter per field from
 * the supplied Moshi instance, and both directions reuse them. fromJson accepts the keys in any
 * order, skips unknown ones and fails if any of the four is null or absent. toJson always writes
 * the four keys in one fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TemplatesResponseRawJsonAdapter(moshi: Moshi) :
        JsonAdapter<TemplatesResponseRaw>() {
    /**
     * The position of each name is the index that selectName returns, so it must match the when
     * branches 0 to 3; reordering these names would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reduced", "tracking",
            "templates", "auth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "reduced")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java,
            emptySet(), "tracking")

    /**
     * Types.arrayOf describes the array type, so Moshi builds an array adapter that decodes each
     * element with the Template adapter.
     */
    private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> =
            moshi.adapter(Types.arrayOf(Template::class.java),
                    emptySet(), "templates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "auth")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TemplatesResponseRaw").append(')')
    }

    override fun fromJson(reader: JsonReader): TemplatesResponseRaw {
        var reduced: Boolean? = null
        var tracking: Tracking? = null
        var templates: Array<Template>? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key, or -1 when the key is not in
            // options.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with an explicit JSON null throws here, so null is never
                    // treated as "not set".
                    reduced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reduced",
                            "reduced", reader)
                }
                1 -> {
                    tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                            "tracking", reader)
                }
                2 -> {
                    templates = arrayOfTemplateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("templates", "templates", reader)
                }
                3 -> {
                    auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its whole value are skipped, so input such as
                    // {"extra":[1,2]} is ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its local variable null and throws missingProperty
        // here; if a key appears twice, the later value wins.
        return TemplatesResponseRaw(
                reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
                tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                templates = templates ?: throw Util.missingProperty("templates", "templates",
                        reader),
                auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplatesResponseRaw?) {
        // Writing a null value is rejected; callers who need null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduced")
        booleanAdapter.toJson(writer, value.reduced)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("templates")
        arrayOfTemplateAdapter.toJson(writer, value.templates)
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.endObject()
    }
}
