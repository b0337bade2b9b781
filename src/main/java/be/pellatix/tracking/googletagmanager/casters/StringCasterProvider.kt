/*
 * Returns the trimmed string form of the "input" parameter in a CastObject of type STRING.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import casttype.CastType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import tagmanager2.ValueProvider

@Keep
class StringCasterProvider : ValueProvider {
    override fun getValue(params: Map<String, Any?>): String {
        val inputObj = params["input"]
        // A missing or null input becomes the empty string, so the value is never JSON null; "  hi
        // " casts to "hi".
        var inputString = inputObj?.toString() ?: ""
        inputString = inputString.trim()

        val cast = CastObject(JsonPrimitive(inputString), CastType.STRING)
        return Json.encodeToString(cast)
    }
}
