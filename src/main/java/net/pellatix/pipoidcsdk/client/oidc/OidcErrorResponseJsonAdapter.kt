/*
 * Moshi adapter for OidcErrorResponse. It reads error_description into description and error into
 * error by option index, skips other keys, and writes both keys back in that order. A JSON null
 * throws unexpectedNull during the read; an absent key throws missingProperty once the object has
 * ended.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OidcErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OidcErrorResponse>() {
  /**
   * Index 0 is error_description and 1 is error, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error_description", "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OidcErrorResponse").append(')')
  }

  /**
   * For {"error":"x","error_description":"y","extra":true}, error fills index 1 and
   * error_description fills index 0, while "extra" is skipped.
   */
  override fun fromJson(reader: JsonReader): OidcErrorResponse {
    var description: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "error_description", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"error":"x"} the read completes, then description is still null, so missingProperty
    // names description with JSON name error_description.
    return OidcErrorResponse(
        description = description ?: throw Util.missingProperty("description", "error_description",
            reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OidcErrorResponse?) {
    // Null is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    stringAdapter.toJson(writer, value.description)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
