package session

/** The current session, if any (used by playerobserver.PlayerStateObserver). */
object SessionHolder {
    var current: Any? = null
}
