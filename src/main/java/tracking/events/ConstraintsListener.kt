package tracking.events

/** The base of the SDK's internal events: the parameters of the public event they come from. */
abstract class ConstraintsListener : TrackingEvent {
    abstract fun getParameters(): Map<String, Any>

    override val data: Map<String, Any> get() = getParameters()
}
