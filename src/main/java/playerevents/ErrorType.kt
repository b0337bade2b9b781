package playerevents

/** player_error's id (used by playerobserver.PlayerStateObserver). */
enum class ErrorType {
    NOT_ALLOWED, UNKNOWN_HOST, GENERIC;

    val id: String get() = name
}
