/*
 * Returns the trimmed string form of the "input" parameter in a CastObject of type STRING_OR_NULL,
 * with absent, empty or "undefined" input mapped to null.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import casttype.CastType
import jsonutil.toJsonElement
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tagmanager2.ValueProvider

@Keep
class StringOrNullCasterProvider : ValueProvider {
    override fun getValue(params: Map<String, Any?>): String {
        val inputObj = params["input"]
        var inputString = inputObj?.toString()?.trim()

        // Trimming runs first, so input that is only whitespace also becomes null. The "undefined"
        // check ignores case, so "Undefined" counts too.
        if (inputString.isNullOrEmpty() || inputString.lowercase() == "undefined") {
            inputString = null
        }

        val cast = CastObject(inputString.toJsonElement(), CastType.STRING_OR_NULL)
        return Json.encodeToString(cast)
    }
}
