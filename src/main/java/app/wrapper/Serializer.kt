package app.wrapper

import com.google.gson.Gson

/**
 * Used by the achievements table's insert and update adapters, which take it lazily from each
 * column converter: writes a column's value as the JSON text that the converter reads back.
 */
class Serializer(private val gson: Gson) {
    fun encode(value: Any?): String = gson.toJson(value)
}
