/*
 * Serializable tracking event; the secondary constructor fixes origin and SDK version and turns
 * parameter keys into strings.
 */
package app.reporting

import kotlinx.serialization.Serializable

@Serializable
internal data class TrackingPayload(
    val name: String,
    val origin: String,
    val sdkVersion: String,
    val parameters: Map<String, String>,
) {
    /**
     * Keys whose toString text matches collapse into one entry, keeping the last value.
     */
    constructor(name: String, parameters: LinkedHashMap<*, String>) : this(
        name = name,
        origin = "android",
        sdkVersion = "2025.18.1",
        parameters = parameters.mapKeys { it.key.toString() },
    )
}
