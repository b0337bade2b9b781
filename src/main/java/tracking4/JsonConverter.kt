/*
 * Converts between plain Kotlin values and kotlinx JSON trees, and unwraps typed cast objects
 * while reading. toJsonElement builds JSON from maps, lists, arrays and scalars. fromJsonElement
 * walks a tree back into maps, lists and scalars. For each JSON object, toCastObject is tried
 * first, and a match is replaced by the single value that toValue derives from its type tag.
 */
package tracking4

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

object JsonConverter {
    /**
     * Map keys must be Strings, because each key is cast and any other type throws
     * ClassCastException. Values of unlisted types, such as Sets, become their toString text.
     * Example: mapOf("a" to 1, "b" to listOf(true, null)) gives {"a":1,"b":[true,null]}.
     */
    fun toJsonElement(any: Any?): JsonElement = when (any) {
        null -> JsonNull
        is Map<*, *> -> {
            // The LinkedHashMap keeps the source map's iteration order in the output object.
            val content = LinkedHashMap<String, JsonElement>()
            for ((key, value) in any) {
                content[key as String] = toJsonElement(value)
            }
            JsonObject(content)
        }
        is List<*> -> {
            buildJsonArray {
                any.forEach { add(toJsonElement(it)) }
            }
        }
        is Array<*> -> {
            buildJsonArray {
                any.forEach { add(toJsonElement(it)) }
            }
        }
        is Number -> JsonPrimitive(any)
        is Boolean -> JsonPrimitive(any)
        is String -> JsonPrimitive(any)
        else -> JsonPrimitive(any.toString())
    }

    internal fun toCastObject(element: JsonElement): CastObject? {
        // Any decoding failure is swallowed and gives null, so callers treat the element as a
        // plain object.
        val direct = runCatching {
            Json.decodeFromJsonElement(CastObject.serializer(), element)
        }.getOrNull()
        if (direct != null) return direct

        // A cast object may also arrive serialized inside a JSON string.
        if (element is JsonPrimitive && element.isString) {
            // A string whose content is not JSON, or is JSON that does not decode as a CastObject,
            // also gives null.
            return runCatching {
                val parsed = Json.parseToJsonElement(element.content)
                Json.decodeFromJsonElement(CastObject.serializer(), parsed)
            }.getOrNull()
        }

        return null
    }

    /**
     * A null value gives null whatever the type. For the primitive-based types, a value that is
     * not a JSON primitive makes jsonPrimitive throw IllegalArgumentException, and nothing here
     * catches it.
     */
    internal fun toValue(obj: CastObject): Any? = obj.value?.let {
        when (obj.type) {
            CastType.NUMBER -> {
                // Non-numeric content gives null. "3e10" is a whole number above Int.MAX_VALUE, so
                // it becomes the Long 30000000000.
                val number = it.jsonPrimitive.content.toDoubleOrNull()
                if (number == null) {
                    null
                } else {
                    // Whole numbers become Int (Long beyond Int range): "3.0" gives 3, "2.5" stays 2.5.
                    if (number % 1.0 == 0.0) {
                        if (number >= Int.MIN_VALUE && number <= Int.MAX_VALUE) number.toInt() else number.toLong()
                    } else number
                }
            }
            CastType.BOOLEAN -> {
                val value = it.jsonPrimitive.content
                // Matching ignores case, so "TRUE" gives true, while "yes" gives null.
                when {
                    value.equals("true", ignoreCase = true) -> true
                    value.equals("false", ignoreCase = true) -> false
                    else -> null
                }
            }
            // A value that is not a JSON array gives null; its elements are converted recursively.
            CastType.ARRAY, CastType.SINGLE_ARRAY -> (it as? JsonArray)?.map { o -> fromJsonElement(o) }
            CastType.STRING -> it.jsonPrimitive.contentOrNull
            CastType.JSON_PARSED -> fromJsonElement(it)
            // Missing string content becomes an empty string rather than null.
            CastType.JSON_STRING -> it.jsonPrimitive.contentOrNull ?: ""
            // Blank content, the literal text "null" and a JSON null all give null.
            CastType.STRING_OR_NULL -> {
                val value = it.jsonPrimitive.contentOrNull
                if (value.isNullOrBlank() || value == "null") null else value
            }
        }
    }

    fun fromJsonElement(element: JsonElement?): Any? = when (element) {
        null -> null
        is JsonNull -> null
        is JsonObject -> {
            val obj = toCastObject(element)
            if (obj != null) {
                toValue(obj)
            }
            else {
                element.mapValues { fromJsonElement(it.value) }
            }
        }
        is JsonArray -> element.map { fromJsonElement(it) }
        is JsonPrimitive -> {
            when (element.isString) {
                // A quoted "null" string reads as null, the same as an unquoted JSON null.
                true -> element.contentOrNull.takeUnless { it == "null" }
                false -> {
                    // Checks run from narrowest to widest. 7 gives an Int and 3000000000 gives a
                    // Long. 0.5 gives a Float because 0.5f widens back to exactly 0.5. 0.1 gives a
                    // Double because 0.1f widens to 0.10000000149011612.
                    when {
                        element.booleanOrNull != null -> element.boolean
                        element.intOrNull != null -> element.int
                        element.longOrNull != null -> element.long
                        element.content.toFloatOrNull()?.let { f -> f.toDouble() == element.content.toDoubleOrNull() } == true -> element.float
                        element.content.toDoubleOrNull() != null -> element.double
                        else -> element.contentOrNull
                    }
                }
            }
        }
    }
}
