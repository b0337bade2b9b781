package tracking2

import be.pellatix.tracking.base.model.TrackingResponse

/** Listener the tracking SDK tells of each response: info on what it did, or a failure. */
interface ActionContinuation {
    fun onResponse(response: TrackingResponse)
}
