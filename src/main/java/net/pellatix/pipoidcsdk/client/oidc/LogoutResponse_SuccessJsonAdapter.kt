/*
 * Moshi adapter for the field-less LogoutResponse.Success. fromJson requires a JSON object, skips
 * every key in it, and returns a new instance; toJson writes an empty object and rejects null.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class LogoutResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutResponse.Success>() {
  /**
   * With no names listed, selectName returns -1 for every key, so each key takes the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LogoutResponse.Success").append(')')
  }

  override fun fromJson(reader: JsonReader): LogoutResponse.Success {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"status":"ok"}, the key is skipped and a fresh instance is returned.
    return LogoutResponse.Success(
    )
  }

  override fun toJson(writer: JsonWriter, value: LogoutResponse.Success?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
