package tracking.events

/** An event that carries a user context of its own, sent under the user context schema. */
interface UserContextEvent {
    val userContext: Map<String, Any>
}
