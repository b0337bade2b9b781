package app.result

/**
 * The state of a puzzle game: playing, asking the user, finished, or failed with an error type.
 */
abstract class ResultBase
