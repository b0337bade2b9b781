package app.util3

/**
 * The phase a shuffle puzzle is in: loading, shuffling, being solved, or done.
 */
abstract class GameState
