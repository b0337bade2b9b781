/*
 * Parses the string form of the "input" parameter as JSON and returns the result in a CastObject
 * of type JSON_PARSED. Blank or missing input becomes JsonNull, and so does text that fails to
 * parse, which also logs a warning.
 */
package be.pellatix.tracking.googletagmanager.casters

import android.util.Log
import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import casttype.CastType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import tagmanager2.ValueProvider

@Keep
class JsonParseCasterProvider : ValueProvider {
    private val Tag = "JsonParseCasterProvider"

    override fun getValue(params: Map<String, Any?>): String {
        val inputJson = params["input"]?.toString()

        // Any exception from decoding is caught here, so a malformed value gives JsonNull in the
        // output and does not escape getValue.
        val value = try {
            if (inputJson.isNullOrBlank()) {
                JsonNull
            } else {
                Json.decodeFromString<JsonElement>(inputJson)
            }
        } catch (e: Exception) {
            Log.w(Tag, "WARNING: Failed to parse JSON string: \"$inputJson\". Reason: ${e.localizedMessage}")
            JsonNull
        }

        val cast = CastObject(value, CastType.JSON_PARSED)
        return Json.encodeToString(cast)
    }
}
