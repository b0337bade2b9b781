/*
 * Converts TrackingAnalyticsEvent to and from JSON objects with Moshi's streaming reader and
 * writer. fromJson matches each key by its index in a fixed name table, collects the values in
 * local variables and builds the event once the object closes. toJson writes all seven keys in a
 * fixed order. Both string adapters come from the Moshi instance given to the constructor, and
 * only tm_tracking_id must be present and non-null.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackingAnalyticsEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingAnalyticsEvent>() {
    /**
     * selectName returns a key's position in this list, so the 0 to 6 branches in fromJson depend
     * on this exact order, and reordering it would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tm_tracking_id",
            "metering_count", "rule_reference", "content_access_category",
            "content_access_category_rule", "user_access_category",
            "user_access_category_rule")

    /**
     * This adapter serves the single required field, and the property name is passed with the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tmTrackingId")

    /**
     * Returns null for a JSON null, so it serves all six optional fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "meteringCount")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingAnalyticsEvent)"

    /**
     * For example, {"tm_tracking_id":"a","x":1} gives index 0 for the first key and -1 for "x",
     * which is skipped, so the result has id "a" and every other field null.
     */
    override fun fromJson(reader: JsonReader): TrackingAnalyticsEvent? {
        reader.beginObject()
        var tmTrackingId: String? = null
        var meteringCount: String? = null
        var ruleReference: String? = null
        var contentAccessCategory: String? = null
        var contentAccessCategoryRule: String? = null
        var userAccessCategory: String? = null
        var userAccessCategoryRule: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for tm_tracking_id fails here at once with unexpectedNull,
                // while an absent key fails later with missingProperty.
                0 -> tmTrackingId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tmTrackingId", "tm_tracking_id", reader)
                // An absent key and an explicit JSON null both leave the optional field null.
                1 -> meteringCount = nullableStringAdapter.fromJson(reader)
                2 -> ruleReference = nullableStringAdapter.fromJson(reader)
                3 -> contentAccessCategory = nullableStringAdapter.fromJson(reader)
                4 -> contentAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                5 -> userAccessCategory = nullableStringAdapter.fromJson(reader)
                6 -> userAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If a key appears more than once, its last value wins, because each match overwrites the
        // local variable.
        reader.endObject()
        // The required-id check comes only after the whole object has been read, so a missing key
        // is reported once the reader has passed the closing brace.
        return TrackingAnalyticsEvent(
                tmTrackingId = tmTrackingId ?: throw Util.missingProperty("tmTrackingId",
                        "tm_tracking_id", reader),
                meteringCount = meteringCount,
                ruleReference = ruleReference,
                contentAccessCategory = contentAccessCategory,
                contentAccessCategoryRule = contentAccessCategoryRule,
                userAccessCategory = userAccessCategory,
                userAccessCategoryRule = userAccessCategoryRule
        )
    }

    /**
     * A null event throws, so callers must wrap this adapter with nullSafe. Whether a null
     * optional field appears as JSON null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingAnalyticsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tm_tracking_id")
        stringAdapter.toJson(writer, value_.tmTrackingId)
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
