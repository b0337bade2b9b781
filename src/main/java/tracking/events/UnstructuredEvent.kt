/*
 * Wraps an unstructured event's parameter map, keeping a copy without the schema and method keys
 * or any key containing Context. It also resolves the schema, falling back to the config's
 * tracking-error schema. Everything is derived at construction, and equality and hashing use only
 * the raw map and config.
 */
package tracking.events

import be.pellatix.tracking.config.TrackingConfig
import util.takeStringOrDefault

class UnstructuredEvent(
    @JvmField val parameters: Map<String, Any>,
    @JvmField val config: TrackingConfig.Snowplow,
) : ConstraintsListener() {
    companion object

    /**
     * For example, {schema, method, userContext, id} keeps only id. The Context match is
     * case-sensitive, so a key named context would survive.
     */
    @JvmField
    val filteredParameters: LinkedHashMap<String, Any> =
        parameters
            .filter { (key, _) ->
                !key.contains("Context")
            }
            .filterTo(LinkedHashMap()) { (key, _) ->
                key !in listOf("schema", "method")
            }

    @JvmField
    val schemaError: String = parameters.takeStringOrDefault("schema", config.schema.trackingError, true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnstructuredEvent) return false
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
        return "Unstructured(parameters=$parameters, config=$config)"
    }

    override fun getParameters(): Map<String, Any> {
        return parameters
    }

    fun getFilteredParameters(): LinkedHashMap<String, Any> {
        return this.filteredParameters
    }

    fun getSchemaError(): String {
        return this.schemaError
    }
}
