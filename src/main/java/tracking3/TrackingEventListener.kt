/*
 * Supplies an ActionContinuation wherever one is required, while leaving every TrackingResponse
 * unhandled.
 */
package tracking3

import be.pellatix.tracking.base.model.TrackingResponse
import tracking2.ActionContinuation

class TrackingEventListener : ActionContinuation {
    // tracking events are ignored
    override fun onResponse(response: TrackingResponse) { }
}
