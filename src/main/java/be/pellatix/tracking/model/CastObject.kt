/*
 * Serializable pair of a JSON value and the CastType label that says how the value was converted.
 */
package be.pellatix.tracking.model

import casttype.CastType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CastObject(
    val value: JsonElement?,
    val type: CastType,
)
