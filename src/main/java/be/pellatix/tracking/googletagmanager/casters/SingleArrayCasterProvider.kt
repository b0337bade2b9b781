/*
 * Wraps the "input" parameter as the only element of a JSON array and returns it in a CastObject
 * of type SINGLE_ARRAY.
 */
package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep
import be.pellatix.tracking.model.CastObject
import casttype.CastType
import jsonutil.toJsonElement
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import tagmanager2.ValueProvider

@Keep
class SingleArrayCasterProvider : ValueProvider {
    override fun getValue(params: Map<String, Any?>): String {
        var inputObj = params["input"]

        if (inputObj is String) {
            // A string input is trimmed and loses one enclosing pair of brackets, so " [abc] "
            // becomes "abc". The string is left unchanged unless both brackets are present.
            inputObj = inputObj.trim().removeSurrounding("[", "]")
        }

        // The content is not split on commas, so "[a,b]" gives an array with one element built
        // from "a,b".
        val singleItemArray = JsonArray(listOf(inputObj.toJsonElement()))

        val cast = CastObject(singleItemArray, CastType.SINGLE_ARRAY)
        return Json.encodeToString(cast)
    }
}
