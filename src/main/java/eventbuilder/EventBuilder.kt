package eventbuilder

/** One step of turning a Tag Manager event's parameters into a tracking event. */
interface EventBuilder {
    fun build(params: Map<*, *>): Any
}
