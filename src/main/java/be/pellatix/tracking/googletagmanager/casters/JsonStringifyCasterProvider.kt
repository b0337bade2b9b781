/*
 * Converts the "input" parameter to a JsonElement, encodes that element to JSON text, and returns
 * the text as a string inside a CastObject of type JSON_STRING. Failures during conversion or
 * encoding are logged and give JsonNull.
 */
package be.pellatix.tracking.googletagmanager.casters

import android.util.Log
import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import casttype.CastType
import jsonutil.toJsonElement
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import tagmanager2.ValueProvider

@Keep
class JsonStringifyCasterProvider : ValueProvider {
    private val tag = "JsonStringifyCasterProvider"

    override fun getValue(params: Map<String, Any?>): String {
        val inputObject = params["input"]

        val value = try {
            val element: JsonElement = inputObject.toJsonElement()
            val stringified = Json.encodeToString(element)
            // Wrapping the text as a string primitive makes the outer encode escape it a second
            // time, so the value field holds quoted JSON text rather than a nested object.
            JsonPrimitive(stringified)
        } catch (e: SerializationException) {
            Log.w(tag, "WARNING: SerializationException: ${e.message}")
            JsonNull
        } catch (e: Exception) {
            Log.w(tag, "WARNING: Exception: ${e.message}")
            JsonNull
        }

        val cast = CastObject(value, CastType.JSON_STRING)
        return Json.encodeToString(cast)
    }
}
