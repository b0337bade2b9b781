package com.pellatix.temptationsdk.viewEngine.html

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Writes each font family as an array of objects, each holding one source "url".
 */
internal class CustomFontsJSONAdapter {

    /**
     * Example: {"A": ["x.ttf", "y.ttf"]} is written as {"A": [{"url": "x.ttf"}, {"url":
     * "y.ttf"}]}. An empty list gives an empty array.
     */
    @ToJson
    private fun toJson(writer: JsonWriter, value: Map<String, List<String>>) {
        writer.beginObject()
        for ((key, value1) in value) {
            writer.name(key)
            writer.beginArray()
            for (s in value1) {
                writer.beginObject()
                writer.name("url")
                writer.value(s)
                writer.endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }

}
