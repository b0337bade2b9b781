/*
 * Turns the "input" parameter into a boolean by checking it against a fixed set of words that
 * count as true, then returns it serialized as a CastObject of type BOOLEAN.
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
class BooleanCasterProvider : ValueProvider {
    private val trueValues = setOf("true", "1", "yes", "y", "aye")

    override fun getValue(params: Map<String, Any?>): String {
        // A missing or null input gives null here, which is not in the set, so it casts to false;
        // "YES" lowercases to "yes" and casts to true.
        val input = params["input"]?.toString()?.lowercase()
        val isTrueValue = trueValues.contains(input)

        val cast = CastObject(isTrueValue.toJsonElement(), CastType.BOOLEAN)
        return Json.encodeToString(cast)
    }
}
