package tracking3

import be.pellatix.tracking.base.model.TrackingResponse
import tracking2.TrackingListener

/**
 * Satisfies TrackingListener without doing anything when called.
 */
class TrackingEventListener : TrackingListener {
    // tracking events are ignored
    override fun onTrackingEvent(event: TrackingResponse) { }
}
