/*
 * Wraps every parameter value into one JSON array, in the map's iteration order, and returns it
 * serialized as a CastObject of type ARRAY; the parameter names are dropped.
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
class ArrayCasterProvider : ValueProvider {
    override fun getValue(params: Map<String, Any?>): String {
        val inputArray = params.values.toList()
        val cast = CastObject(inputArray.toJsonElement(), CastType.ARRAY)
        return Json.encodeToString(cast)
    }
}
