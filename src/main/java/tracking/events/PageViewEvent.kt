/*
 * Wraps page-view parameters with Snowplow config, resolving the screen name and URL once at
 * construction and falling back to the config's default page title and URL. Equality, hashing and
 * toString cover only the parameter map and config.
 */
package tracking.events

import be.pellatix.tracking.config.TrackingConfig
import util.takeStringOrDefault

class PageViewEvent(
    @JvmField val parameters: Map<String, Any>,
    @JvmField val config: TrackingConfig.Snowplow,
) : ConstraintsListener() {
    companion object

    @JvmField
    val screenName: String = parameters.takeStringOrDefault("screen_name", config.defaultValues.pageTitle, true)

    @JvmField
    val urlName: String = parameters.takeStringOrDefault("url_name", config.defaultValues.pageUrl, true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageViewEvent) return false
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
        return "PageView(parameters=$parameters, config=$config)"
    }

    override fun getParameters(): Map<String, Any> {
        return parameters
    }
}
