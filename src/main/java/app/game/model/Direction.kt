package app.game.model

/**
 * A direction a piece slides in on the board.
 */
enum class Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT;

    /** The step this direction makes, as (columns, rows). */
    fun offset(): Pair<Int, Int> = when (this) {
        UP -> 0 to -1
        DOWN -> 0 to 1
        LEFT -> -1 to 0
        RIGHT -> 1 to 0
    }
}
