/*
 * Reads and writes ResolveResponse as a JSON object through Moshi. Each field gets its own
 * delegate adapter, looked up once from the Moshi instance when this adapter is built, so nested
 * Tracking, PayWall list and TemplatesResponseRaw values are parsed by whatever adapters Moshi
 * holds for those types. fromJson collects fields into nullable locals during a single pass and
 * constructs the object only after the closing brace, which lets keys arrive in any order. toJson
 * writes all five fields in declaration order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ResolveResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResolveResponse>() {
    /**
     * selectName returns the position in this list, so the when cases 0 to 4 depend on this exact
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "reducedContent",
            "tracking",
            "payWalls",
            "rawResponse",
            "auth",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "reducedContent",
        )

    private val trackingAdapter: JsonAdapter<Tracking> =
        moshi.adapter(
            Tracking::class.java,
            emptySet(),
            "tracking",
        )

    /**
     * List<PayWall> is erased at runtime, so the parameterized type is built explicitly to get an
     * adapter that knows the element type.
     */
    private val listOfPayWallAdapter: JsonAdapter<List<PayWall>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PayWall::class.java,
            ),
            emptySet(),
            "payWalls",
        )

    private val templatesResponseRawAdapter: JsonAdapter<TemplatesResponseRaw> =
        moshi.adapter(
            TemplatesResponseRaw::class.java,
            emptySet(),
            "rawResponse",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "auth",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ResolveResponse)"

    /**
     * Every field is required and non-null: a JSON null throws unexpectedNull at once, and an
     * absent key throws missingProperty after the object ends. A repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ResolveResponse {
        var reducedContent: Boolean? = null
        var tracking: Tracking? = null
        var payWalls: List<PayWall>? = null
        var rawResponse: TemplatesResponseRaw? = null
        var auth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reducedContent =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reducedContent", "reducedContent", reader)
                }

                1 -> {
                    tracking =
                        trackingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                }

                2 -> {
                    payWalls =
                        listOfPayWallAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("payWalls", "payWalls", reader)
                }

                3 -> {
                    rawResponse =
                        templatesResponseRawAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rawResponse", "rawResponse", reader)
                }

                4 -> {
                    auth =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("auth", "auth", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned, so an unknown key
                    // such as a new server field does not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Elvis checks run in argument order, so when several keys are missing the error names
        // the first one, reducedContent before tracking and so on.
        return ResolveResponse(
            reducedContent = reducedContent ?: throw Util.missingProperty("reducedContent", "reducedContent", reader),
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
            payWalls = payWalls ?: throw Util.missingProperty("payWalls", "payWalls", reader),
            rawResponse = rawResponse ?: throw Util.missingProperty("rawResponse", "rawResponse", reader),
            auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ResolveResponse?,
    ) {
        // Passing null throws; a caller that needs JSON null must use nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reducedContent")
        booleanAdapter.toJson(writer, value_.reducedContent)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("payWalls")
        listOfPayWallAdapter.toJson(writer, value_.payWalls)
        writer.name("rawResponse")
        templatesResponseRawAdapter.toJson(writer, value_.rawResponse)
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.endObject()
    }
}
