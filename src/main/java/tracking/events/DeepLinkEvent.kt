/*
 * Wraps a deep-link parameter map and its Snowplow config as an event, reading the referrer and
 * deep-link URLs from the map once, at construction. Equality, hashing and toString use only the
 * map and config.
 */
package tracking.events

import be.pellatix.tracking.config.TrackingConfig

class DeepLinkEvent(
    @JvmField val parameters: Map<String, Any>,
    @JvmField val config: TrackingConfig.Snowplow,
) : ConstraintsListener() {
    companion object

    @JvmField
    val referrerUrl: String? = parameters["referrer_url"] as? String

    @JvmField
    val deepLinkUrl: String = parameters["deep_link_url"] as? String ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkEvent) return false
        if (parameters != other.parameters) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        var result = parameters.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeepLink(parameters=$parameters, config=$config)"
    }

    override fun getParameters(): Map<String, Any> {
        return parameters
    }

    fun getDeepLinkUrl(): String {
        return deepLinkUrl
    }

    fun getReferrerUrl(): String? {
        return referrerUrl
    }
}
