package playerevents

/** Held nowhere in the first commit; written from playerobserver.PlayerStateObserver: player_error's id. */
enum class ErrorType {
    NOT_ALLOWED, UNKNOWN_HOST, GENERIC;

    val id: String get() = name
}
