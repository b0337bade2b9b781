package callback

/** A callback without arguments, as the privacy gate's page handlers call it. */
typealias Callback = () -> Unit

/** A callback for an analytics event: its name and its body. */
typealias EventCallback = (eventName: String, eventBody: Map<String, String>) -> Unit
