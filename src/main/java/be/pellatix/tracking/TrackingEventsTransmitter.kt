package be.pellatix.tracking

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import eventbuilder.EventBuilder
import app.tracking2.ParamCleaner
import app.tracking2.TrackingEventMapper
import java.util.LinkedList
import java.util.Queue
import tracking2.TrackingManager
import tagmanager2.EventExecutor

/**
 * This transmitter object will receive events and will process the events it received according
 * to the behavior specified in the [execute] function.
 * @IgnoreWarnings
 * @suppress - To be excluded from documentation
 */
@Keep
internal open class TrackingEventsTransmitter @JvmOverloads constructor(
    trackingEventBuilder: EventBuilder = TrackingEventMapper,
    eventsParameterBuilder: EventBuilder = ParamCleaner,
    trackingEventsQueue: Queue<Map<String, Any>> = LinkedList(),
    trackingSDK: TrackingManager? = InitConfigHandler.INSTANCE?.trackingSDK,
) : EventExecutor {

    /**
     * The defaults are evaluated for each construction. The trackingSDK is read from
     * InitConfigHandler when the object is built, so it is null if that has not been initialised
     * yet. Each instance gets its own LinkedList queue.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter(
        trackingEventBuilder,
        eventsParameterBuilder,
        trackingEventsQueue,
        trackingSDK,
    )

    override fun execute(parameters: Map<String, Any>) {
        // All queueing and sending happens in the delegate.
        delegate.execute(parameters)
    }
}
