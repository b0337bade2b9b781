/*
 * Parses the string form of the "input" parameter as a double and returns it in a CastObject of
 * type NUMBER. Input that is missing or cannot be parsed gives a null number.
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
class NumberCasterProvider : ValueProvider {
    override fun getValue(params: Map<String, Any?>): String {
        val inputString = params["input"]?.toString()
        val parsedValue = inputString?.toDoubleOrNull()

        // Whole numbers are emitted as integers
        val numericValue: Number? = parsedValue?.let {
            // "3.0" parses to 3.0, whose remainder by 1 is zero, so it becomes the Long 3; "2.5"
            // has remainder 0.5 and stays 2.5.
            if (it % 1.0 == 0.0) it.toLong() else it
        }

        val cast = CastObject(numericValue.toJsonElement(), CastType.NUMBER)
        return Json.encodeToString(cast)
    }
}
