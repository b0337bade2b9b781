/*
 * Reads and writes Font as a JSON object with four optional keys. Reading walks the object once
 * and matches each name against options by index. Unknown names are skipped, and a missing key
 * leaves that field null. Writing always emits all four names in a fixed order, passing any null
 * values to the nullable adapters.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FontJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Font>() {
  /**
   * The order of these names fixes the indexes 0 to 3 that selectName returns in fromJson, so the
   * two must be changed together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("androidFont", "androidFontStyle",
      "iosFont", "customAndroidFontVersions")

  /**
   * One nullable String adapter serves androidFont, androidFontStyle and iosFont alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "androidFont")

  /**
   * Decodes customAndroidFontVersions as a String-to-String map, from version key to font resource
   * name.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "customAndroidFontVersions")

  override fun toString(): String = "GeneratedJsonAdapter(Font)"

  override fun fromJson(reader: JsonReader): Font {
    var androidFont: String? = null
    var androidFontStyle: String? = null
    var iosFont: String? = null
    var customAndroidFontVersions: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> androidFont = nullableStringAdapter.fromJson(reader)
        1 -> androidFontStyle = nullableStringAdapter.fromJson(reader)
        2 -> iosFont = nullableStringAdapter.fromJson(reader)
        3 -> customAndroidFontVersions = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left mid-pair for
          // the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields are nullable, so an empty object {} yields a Font whose four fields are all null,
    // and nothing throws.
    return Font(
        androidFont = androidFont,
        androidFontStyle = androidFontStyle,
        iosFont = iosFont,
        customAndroidFontVersions = customAndroidFontVersions
    )
  }

  override fun toJson(writer: JsonWriter, value_: Font?) {
    // A null Font is rejected here; nullable positions need the adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("androidFont")
    nullableStringAdapter.toJson(writer, value_.androidFont)
    writer.name("androidFontStyle")
    nullableStringAdapter.toJson(writer, value_.androidFontStyle)
    writer.name("iosFont")
    nullableStringAdapter.toJson(writer, value_.iosFont)
    writer.name("customAndroidFontVersions")
    nullableMapOfStringStringAdapter.toJson(writer, value_.customAndroidFontVersions)
    writer.endObject()
  }
}
