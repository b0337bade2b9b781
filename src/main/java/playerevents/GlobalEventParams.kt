package playerevents

/** The parameters every player event carries while a session is held (used by playerobserver.PlayerStateObserver). */
class GlobalEventParams {
    fun params(): Map<String, Any?> = emptyMap()
}
