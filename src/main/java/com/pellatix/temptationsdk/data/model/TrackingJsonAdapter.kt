/*
 * Converts Tracking to and from JSON, using the same key table as the event adapter but with id as
 * the required key. Tracking's six optional properties have constructor defaults, so fromJson
 * records in a bitmask which optional keys it saw. When all six were seen it calls the constructor
 * directly. Otherwise it reflectively calls Kotlin's synthetic defaults constructor with the mask,
 * so the omitted properties take their defaults. That constructor is looked up once and cached in
 * a volatile field that all calls share.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tracking>() {
    /**
     * Index i in this list matches constructor parameter i and mask bit i, so this order, the
     * branch numbers and the mask constants must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "metering_count",
            "rule_reference", "content_access_category", "content_access_category_rule",
            "user_access_category", "user_access_category_rule")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "meteringCount")

    /**
     * The field is volatile so a constructor looked up by one thread is seen by others. If two
     * threads race, each looks up and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Tracking>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Tracking)"

    /**
     * Unknown keys are skipped, and for a repeated key the last value wins.
     */
    override fun fromJson(reader: JsonReader): Tracking? {
        reader.beginObject()
        var id: String? = null
        var meteringCount: String? = null
        var ruleReference: String? = null
        var contentAccessCategory: String? = null
        var contentAccessCategoryRule: String? = null
        var userAccessCategory: String? = null
        var userAccessCategoryRule: String? = null
        // Starts with every bit set; each optional key read clears its own bit, and bit 0, for id,
        // is never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    meteringCount = nullableStringAdapter.fromJson(reader)
                    // 0x2 is bit 1, for meteringCount. An explicit JSON null still clears the bit,
                    // so the property becomes null rather than its default.
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    ruleReference = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    contentAccessCategory = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    contentAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    userAccessCategory = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    userAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF81 is -1 with bits 1 to 6 cleared, so all six optional keys were read. If only
        // metering_count is absent, the mask is 0xFFFFFF83 and the reflective path runs.
        if (mask == 0xFFFFFF81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Tracking(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    meteringCount = meteringCount,
                    ruleReference = ruleReference,
                    contentAccessCategory = contentAccessCategory,
                    contentAccessCategoryRule = contentAccessCategoryRule,
                    userAccessCategory = userAccessCategory,
                    userAccessCategoryRule = userAccessCategoryRule
            )
        }
        // Reflectively invoke the synthetic defaults constructor with the non-null arguments and
        // the mask
        val localConstructor = this.constructorRef ?:
                Tracking::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // Each bit still set in the mask makes the synthetic constructor use the default for that
        // parameter instead of the null passed here. id is checked first, so a missing id throws
        // before the constructor is called.
        return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    meteringCount,
                    ruleReference,
                    contentAccessCategory,
                    contentAccessCategoryRule,
                    userAccessCategory,
                    userAccessCategoryRule,
                    mask,
                    /* DefaultConstructorMarker */ null)
    }

    /**
     * As in the event adapter, a null value throws, and all seven keys are written in table order.
     */
    override fun toJson(writer: JsonWriter, value_: Tracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("metering_count")
        nullableStringAdapter.toJson(writer, value_.meteringCount)
        writer.name("rule_reference")
        nullableStringAdapter.toJson(writer, value_.ruleReference)
        writer.name("content_access_category")
        nullableStringAdapter.toJson(writer, value_.contentAccessCategory)
        writer.name("content_access_category_rule")
        nullableStringAdapter.toJson(writer, value_.contentAccessCategoryRule)
        writer.name("user_access_category")
        nullableStringAdapter.toJson(writer, value_.userAccessCategory)
        writer.name("user_access_category_rule")
        nullableStringAdapter.toJson(writer, value_.userAccessCategoryRule)
        writer.endObject()
    }
}
