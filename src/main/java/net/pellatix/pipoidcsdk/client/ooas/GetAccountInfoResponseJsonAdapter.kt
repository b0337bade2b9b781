/*
 * Reads and writes GetAccountInfoResponse JSON by hand, following Moshi's generated-adapter
 * pattern. Only the email key is recognised, and it must be present and non-null when reading.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAccountInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAccountInfoResponse>() {

    /**
     * selectName returns 0 for the email key because email is at index 0 in this option list.
     */
    val options: JsonReader.Options = JsonReader.Options.of("email")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): GetAccountInfoResponse {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values, so extra fields
            // in the response are ignored. If the email key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        // A missing email key throws instead of building an object with a null email.
        return GetAccountInfoResponse(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAccountInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter").append("(GetAccountInfoResponse)").toString()
}
