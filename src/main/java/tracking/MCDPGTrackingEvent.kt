/*
 * Holds a tracking event's name, parameters and type for EventDispatcher.
 */
package tracking

internal data class MCDPGTrackingEvent(
    val name: String,
    val parameters: Map<String, Any>,
    val type: AuthIntentFactory
)
