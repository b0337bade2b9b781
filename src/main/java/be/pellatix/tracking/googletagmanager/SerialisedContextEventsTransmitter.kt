/*
 * Turns tag-manager parameters into a context object that carries a schema and JSON data, and
 * returns it encoded as a JSON string. The parameters need a non-empty "schema" entry, and every
 * other entry becomes the data. If the schema is missing or empty, an error context built from the
 * emitter namespace and the original parameters is returned instead. With no tracking SDK or
 * emitter, the result is an empty string.
 */
package be.pellatix.tracking.googletagmanager

import android.util.Log
import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.snowplow.ContextObject
import jsonutil.toJsonElement
import kotlinx.serialization.json.Json
import tagmanager2.ValueProvider
import tracking4.SchemaError
import tracking2.TrackingManager

@Keep
internal open class SerialisedContextEventsTransmitter(
    private val sdk: TrackingManager? = InitConfigHandler.INSTANCE?.trackingSDK,
) : ValueProvider {
    override fun getValue(
        parameters: Map<String, Any>,
    ): String = buildContextObject(sdk, parameters)
        ?.let { Json.encodeToString(ContextObject.serializer(), it) } ?: ""

    private fun buildContextObject(sdk: TrackingManager?, parameters: Map<String, Any>): ContextObject? {

        // The emitter's namespace is needed for the error context, so nothing is built without it.
        val emitter = sdk?.tracker?.snowplowEmitter ?: return null

        // For example, {"schema":"s","id":1} gives schema "s" and data {"id":1}.
        val contextParameters = parameters
            .filterKeys { it != "schema" }
        val schema = parameters[SCHEMA_KEY] as? String
        return try {
            if (schema.isNullOrEmpty()) {
                throw IllegalArgumentException("Value for \"$SCHEMA_KEY\" key is empty or null")
            }
            ContextObject(
                schema,
                contextParameters.toJsonElement(),
            )
        } catch (e: Exception) {
            val message = "Error building context object: $e"
            if (Log.isLoggable(TAG, Log.ERROR)) {
                Log.e(TAG, message, null)
            }
            // Falls back to an error context that carries the original parameters
            val errorData = buildMap<String, Any> {
                put("error", "Context converter error")
                put("original_data", parameters)
            }
            val error = SchemaError(emitter.config.namespace, errorData)
            ContextObject(error.schema, error.content.toJsonElement())
        }
    }

    companion object {
        private const val TAG = "DPGTrackingSDK"
        private const val SCHEMA_KEY = "schema"
    }
}
