/*
 * Converts Position to and from a bare JSON string. It reads the string and resolves it with
 * Position.fromName, and it writes the enum constant's name.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PositionJsonAdapter {
    /**
     * The result is nullable, so any Position.fromName returns for an unrecognised string is
     * passed on to the caller.
     */
    @FromJson
    fun fromJson(jsonReader: JsonReader): Position? =
        Position.fromName(jsonReader.nextString())

    @ToJson
    fun toJson(writer: JsonWriter, value: Position) {
        writer.value(value.name)
    }
}
