/*
 * Forwards tag-manager events to the tracking SDK after cleaning their parameters and mapping them
 * to tracking events. Events that arrive before the SDK exists are queued. The queue is drained in
 * arrival order on the next call that finds the SDK, before that call's own event is tracked.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigHandler
import eventbuilder.EventBuilder
import app.tracking2.ParamCleaner
import app.tracking2.TrackingEventMapper
import tagmanager2.EventExecutor
import tracking2.TrackingManager
import java.util.LinkedList
import java.util.Queue

@Keep
internal open class TrackingEventsTransmitter @JvmOverloads constructor(
    private val trackingEventBuilder: EventBuilder = TrackingEventMapper,
    private val eventsParameterBuilder: EventBuilder = ParamCleaner,
    private var trackingEventsQueue: Queue<Map<String, Any>> = LinkedList(),
    private val trackingSDK: TrackingManager? = InitConfigHandler.INSTANCE?.trackingSDK,
) : EventExecutor {

    override fun execute(parameters: Map<String, Any>) {
        val packageTrackingSDK = fetchedTrackingSDK
        if (packageTrackingSDK == null) {
            trackingEventsQueue.add(parameters)
            return
        }
        // Draining first keeps the original order: with A and B queued, a call for C tracks A,
        // then B, then C.
        if (trackingEventsQueue.isNotEmpty()) {
            sendQueuedEvents()
        }
        packageTrackingSDK.track(createTrackingEvent(parameters))
    }

    /**
     * Returns [trackingSDK] when it is set, otherwise tries to get it from the [InitConfigHandler].
     */
    internal val fetchedTrackingSDK: TrackingManager?
        get() = (trackingSDK ?: InitConfigHandler.INSTANCE?.trackingSDK)

    @Suppress("UNCHECKED_CAST")
    private fun createTrackingEvent(parameters: Map<String, Any>): TrackingEvent {
        // Parameters are cleaned before mapping; if either builder returns another type, its cast
        // throws ClassCastException.
        val cleanedParameters =
            eventsParameterBuilder.build(parameters) as Map<String, Any>
        return trackingEventBuilder.build(cleanedParameters) as TrackingEvent
    }

    private fun sendQueuedEvents() {
        while (trackingEventsQueue.peek() != null) {
            fetchedTrackingSDK?.track(createTrackingEvent(trackingEventsQueue.remove()))
        }
    }
}
