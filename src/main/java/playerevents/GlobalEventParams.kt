package playerevents

/** Held nowhere in the first commit; written from playerobserver.PlayerStateObserver: the parameters every player event carries while a session is held. */
class GlobalEventParams {
    fun params(): Map<String, Any?> = emptyMap()
}
