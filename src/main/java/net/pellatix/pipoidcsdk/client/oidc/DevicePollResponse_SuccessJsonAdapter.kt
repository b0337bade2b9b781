/*
 * Moshi adapter for DevicePollResponse.Success, with the same shape as the code-exchange adapter.
 * fromJson reads an object, fills a nullable local for each recognised key by option index, skips
 * other keys, and builds the result at the end; toJson emits the same four keys in order. A JSON
 * null throws unexpectedNull while reading, and a key that never appeared throws missingProperty
 * after endObject.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DevicePollResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DevicePollResponse.Success>() {
  /**
   * Positions here are the selectName results matched below: 0 access_token, 1 refresh_token, 2
   * userinfo_token, 3 id_token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "userinfo_token", "id_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DevicePollResponse.Success").append(')')
  }

  /**
   * Key order in the JSON does not matter, since each key is matched by name; for
   * {"id_token":"d","refresh_token":"b",...} the values land in the same locals as in any other
   * order.
   */
  override fun fromJson(reader: JsonReader): DevicePollResponse.Success {
    var accessToken: String? = null
    var refreshToken: String? = null
    var userinfoToken: String? = null
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        2 -> userinfoToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userinfoToken",
            "userinfo_token", reader)
        3 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With refresh_token absent, the read completes, accessToken passes, and missingProperty is
    // thrown naming refreshToken and refresh_token.
    return DevicePollResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
        userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
            "userinfo_token", reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DevicePollResponse.Success?) {
    // Writing null throws instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("userinfo_token")
    stringAdapter.toJson(writer, value.userinfoToken)
    writer.name("id_token")
    stringAdapter.toJson(writer, value.idToken)
    writer.endObject()
  }
}
