package resultstate

/**
 * The state of a game: finished, or failed with an error type.
 */
sealed class ResultState
