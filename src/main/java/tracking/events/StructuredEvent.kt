/*
 * Turns a structured-event parameter map into category, action, label, property and numeric value,
 * each falling back to a config default, and collects the gigyaId entry as the user context. Every
 * field is computed once in the constructor from parameters and config, and equality and hashing
 * compare just those two inputs.
 */
package tracking.events

import be.pellatix.tracking.config.TrackingConfig
import util.getStringOrDefault
import util.takeStringOrDefault

class StructuredEvent(
    @JvmField val parameters: Map<String, Any>,
    @JvmField val config: TrackingConfig.Snowplow,
) : ConstraintsListener(), UserContextEvent {
    companion object

    @JvmField
    val category: String = parameters.takeStringOrDefault("setCategory", config.defaultValues.eventCategory, false)

    @JvmField
    val action: String = parameters.takeStringOrDefault("setAction", config.defaultValues.eventAction, false)

    /**
     * Unlike category and action, label and property are nullable and come from
     * getStringOrDefault, which takes its arguments in a different order.
     */
    @JvmField
    val label: String? = getStringOrDefault("setLabel", parameters, config.defaultValues.eventLabel)

    @JvmField
    val property: String? = getStringOrDefault("setProperty", parameters, config.defaultValues.eventProperty)

    /**
     * A Double is kept as is and a String is parsed: "2.5" gives 2.5, while "abc" gets the
     * default, as does any other type, such as an Int 3.
     */
    @JvmField
    val value: Double? =
        when (val value = parameters["setValue"]) {
            is Double -> value
            is String -> value.toDoubleOrNull() ?: config.defaultValues.eventValue
            else -> config.defaultValues.eventValue
        }

    /**
     * Holds at most one entry, since only the exact key gigyaId passes the filter. An absent key
     * leaves the map empty, and that empty map is then the user context.
     */
    @JvmField
    val gigyaIds =
        LinkedHashMap<String, Any>()
            .apply {
                parameters
                    .filter { (key, _) ->
                        key == "gigyaId"
                    }
                    .forEach { (key, value) ->
                        put(key, value)
                    }
            }

    /** The user ids go as the event's user context. */
    override val userContext: Map<String, Any> get() = gigyaIds

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StructuredEvent) return false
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
        return "Structured(parameters=$parameters, config=$config)"
    }

    override fun getParameters(): Map<String, Any> {
        return parameters
    }
}
