package tracking.events

/** An event inside the tracking SDK, with the data the app gave it. */
interface TrackingEvent {
    val data: Map<String, Any>
}
