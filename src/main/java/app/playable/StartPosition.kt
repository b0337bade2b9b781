package app.playable

/**
 * Used by PlayerSession.setStartPosition and the waiting LambdaDispatcher kind 25, which starts a
 * playable at [AtPosition] (a position in milliseconds).
 */
sealed interface StartPosition

data class AtPosition(val position: Long) : StartPosition
