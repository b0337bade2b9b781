/*
 * Reads and writes ImageContent as a JSON object. url and scaleType are required, and density is
 * optional. Names are matched by index against options, and unknown names are skipped. A required
 * field that is explicitly null fails as soon as it is read. A required field that is absent fails
 * only after the whole object has been consumed.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageContent>() {
  /**
   * The indexes 0, 1 and 2 used in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "density", "scaleType")

  /**
   * A non-null adapter, so url cannot be carried as null in either direction.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Only density may be null or missing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "density")

  private val scaleTypeAdapter: JsonAdapter<ScaleType> =
      moshi.adapter(ScaleType::class.java, emptySet(), "scaleType")

  override fun toString(): String = "GeneratedJsonAdapter(ImageContent)"

  override fun fromJson(reader: JsonReader): ImageContent {
    var url: String? = null
    var density: String? = null
    var scaleType: ScaleType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "url": null throws here, with the reader's path, before the remaining fields
        // are read.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> density = nullableStringAdapter.fromJson(reader)
        // ScaleType decoding is delegated to whatever adapter Moshi holds for that type, and a
        // null result is rejected.
        2 -> scaleType = scaleTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("scaleType", "scaleType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here: a missing url or scaleType throws a missing-property error,
    // while a missing density just stays null.
    return ImageContent(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        density = density,
        scaleType = scaleType ?: throw Util.missingProperty("scaleType", "scaleType", reader)
    )
  }

  /**
   * All three names are always written, with density passed as null when absent. A null
   * ImageContent throws instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: ImageContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("density")
    nullableStringAdapter.toJson(writer, value_.density)
    writer.name("scaleType")
    scaleTypeAdapter.toJson(writer, value_.scaleType)
    writer.endObject()
  }
}
