/*
 * Closed set of four event kinds, each carrying only a free-form parameter map, so the subtype
 * alone distinguishes the kind.
 */
package be.pellatix.tracking.base.model

sealed class TrackingEvent {
    abstract val parameters: Map<String, Any>

    data class PageView(override val parameters: Map<String, Any>) : TrackingEvent()
    data class DeepLink(override val parameters: Map<String, Any>) : TrackingEvent()
    data class Structured(override val parameters: Map<String, Any>) : TrackingEvent()
    data class Unstructured(override val parameters: Map<String, Any>) : TrackingEvent()
}
