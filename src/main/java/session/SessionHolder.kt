package session

/** Held nowhere in the first commit; written from playerobserver.PlayerStateObserver: the current session, if any. */
object SessionHolder {
    var current: Any? = null
}
