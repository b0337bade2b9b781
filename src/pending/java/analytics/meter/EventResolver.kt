package analytics.meter

import payload.EventPayload

// Resolves its result once, then drops the references it no longer needs.
class EventResolver {
	var pendingEvent: EventPayload? = null
	var parent: EventResolver? = null
	var listener: MeterListener? = null
	var result: EventResult? = null

	@Synchronized
	fun resolve(): EventResult? {
		// The parent resolves first. Clearing listener means later calls return the stored result,
		// even a null one, without retrying.
		if (result == null && listener != null) {
			val parentResult = parent?.resolve()
			result = pendingEvent?.let { listener!!.resolveEvent(it, parentResult) }
			pendingEvent = null
			parent = null
			listener = null
		}
		return result
	}
}
