/*
 * Converts TokenRefreshErrorResponse to and from a JSON object holding a single error key.
 * fromJson ignores all other keys and rejects a null error at once. It fails after the object
 * closes if error never appeared, and toJson refuses a null value.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TokenRefreshErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenRefreshErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = stringAdapter.fromJson(reader) ?: throw unexpectedNull("error", "error", reader)
        }
        -1 -> {
          // Unknown names stay unconsumed after selectName returns -1, so both name and value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"code": 1} the loop skips code and this line throws missingProperty.
    return TokenRefreshErrorResponse(
        error = error ?: throw missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenRefreshErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TokenRefreshErrorResponse").append(')') }
}
