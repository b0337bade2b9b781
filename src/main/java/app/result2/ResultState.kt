package app.result2

/**
 * The state of loading an advent calendar image: its item, or the error type.
 */
sealed class ResultState
