package casttype

import kotlinx.serialization.Serializable

/** The type a Tag Manager caster converted its input to, carried in each CastObject. */
@Serializable
enum class CastType {
    NUMBER,
    BOOLEAN,
    ARRAY,
    SINGLE_ARRAY,
    STRING,
    STRING_OR_NULL,
    JSON_PARSED,
    JSON_STRING,
}
