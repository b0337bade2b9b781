/*
 * Converts StartDeviceLoginResponse.Success to and from a JSON object with Moshi. fromJson walks
 * the keys and routes each, by its index in the options table, to a shared string or int adapter,
 * storing results in nullable locals. The data class is built only once the object closes, so all
 * six keys must appear with non-null values. Unknown keys are skipped, and toJson writes the six
 * keys back in table order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StartDeviceLoginResponse_SuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartDeviceLoginResponse.Success>() {
  /**
   * Index order sets the when branches below: 0 to 3 are the string fields, 4 is interval, 5 is
   * expires_in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification_uri_complete",
      "verification_uri", "user_code", "device_code", "interval", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationUriComplete")

  /**
   * Reads through JsonReader.nextInt, so a number like 1.5 or one beyond Int range fails rather
   * than being truncated; a numeric string such as "5" is accepted.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "interval")

  override fun fromJson(reader: JsonReader): StartDeviceLoginResponse.Success {
    var verificationUriComplete: String? = null
    var verificationUri: String? = null
    var userCode: String? = null
    var deviceCode: String? = null
    // Null here means the key has not been seen yet, which keeps it distinct from a real value of
    // 0.
    var interval: Int? = null
    var expiresIn: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          verificationUriComplete = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("verificationUriComplete", "verification_uri_complete",
                  reader)
        }
        1 -> {
          verificationUri = stringAdapter.fromJson(reader) ?: throw unexpectedNull("verificationUri",
              "verification_uri", reader)
        }
        2 -> {
          userCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userCode", "user_code",
              reader)
        }
        3 -> {
          deviceCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceCode",
              "device_code", reader)
        }
        4 -> {
          interval = intAdapter.fromJson(reader) ?: throw unexpectedNull("interval", "interval",
              reader)
        }
        5 -> {
          expiresIn = intAdapter.fromJson(reader) ?: throw unexpectedNull("expiresIn", "expires_in",
              reader)
        }
        -1 -> {
          // Skips both the unmatched name and its value, since selectName leaves an unknown name
          // unconsumed.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked field by field in argument order, so a reply lacking both user_code and device_code
    // reports user_code as missing.
    return StartDeviceLoginResponse.Success(
        verificationUriComplete = verificationUriComplete ?:
            throw missingProperty("verificationUriComplete", "verification_uri_complete", reader),
        verificationUri = verificationUri ?: throw missingProperty("verificationUri",
            "verification_uri", reader),
        userCode = userCode ?: throw missingProperty("userCode", "user_code", reader),
        deviceCode = deviceCode ?: throw missingProperty("deviceCode", "device_code", reader),
        interval = interval ?: throw missingProperty("interval", "interval", reader),
        expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StartDeviceLoginResponse.Success?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification_uri_complete")
    stringAdapter.toJson(writer, value.verificationUriComplete)
    writer.name("verification_uri")
    stringAdapter.toJson(writer, value.verificationUri)
    writer.name("user_code")
    stringAdapter.toJson(writer, value.userCode)
    writer.name("device_code")
    stringAdapter.toJson(writer, value.deviceCode)
    writer.name("interval")
    intAdapter.toJson(writer, value.interval)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }

  /**
   * The capacity 54 equals the exact length of the resulting string, 21 + 32 + 1 characters.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("StartDeviceLoginResponse.Success").append(')') }
}
