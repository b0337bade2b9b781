/*
 * Converts RefreshResponse.Success to and from a JSON object with Moshi. fromJson matches each key
 * against the options table and decodes its value with one shared string adapter into a nullable
 * local. It builds the data class only after the object closes, so missing keys are caught at the
 * end. toJson writes all three keys in a fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RefreshResponse_SuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshResponse.Success>() {
  /**
   * Position in this table fixes the branch numbers in fromJson: 0 access_token, 1 userinfo_token,
   * 2 refresh_token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "userinfo_token",
      "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun fromJson(reader: JsonReader): RefreshResponse.Success {
    var accessToken: String? = null
    var userinfoToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once with the reader's path, unlike an absent key, which
          // fails only after the loop.
          accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
              "access_token", reader)
        }
        1 -> {
          userinfoToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userinfoToken",
              "userinfo_token", reader)
        }
        2 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so the name and its value are
          // both skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshResponse.Success(
        accessToken = accessToken ?: throw missingProperty("accessToken", "access_token", reader),
        userinfoToken = userinfoToken ?: throw missingProperty("userinfoToken", "userinfo_token",
            reader),
        refreshToken = refreshToken ?: throw missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RefreshResponse.Success?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("userinfo_token")
    stringAdapter.toJson(writer, value.userinfoToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshResponse.Success").append(')') }
}
