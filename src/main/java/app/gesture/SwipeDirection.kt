package app.gesture

import kotlin.math.abs

/**
 * The way a finger swiped over the maze board: one of eight, by the swipe's angle.
 * Used by the maze screen (MazeFragmentHandler).
 * The entries stand in the order that toDirection (app.util3, which calls
 * this type CompassPoint) maps by ordinal: east, west, south, north, then the diagonals.
 */
enum class SwipeDirection {
    RIGHT, LEFT, DOWN, UP, UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT;

    companion object {
        /** The direction of a swipe by ([dx], [dy]) pixels (y grows downwards). */
        fun of(dx: Float, dy: Float): SwipeDirection {
            // A diagonal when the smaller axis is at least half the larger (about 27 to 63 degrees).
            val diagonal = minOf(abs(dx), abs(dy)) * 2 >= maxOf(abs(dx), abs(dy))
            return when {
                diagonal && dy < 0 -> if (dx < 0) UP_LEFT else UP_RIGHT
                diagonal -> if (dx < 0) DOWN_LEFT else DOWN_RIGHT
                abs(dx) > abs(dy) -> if (dx < 0) LEFT else RIGHT
                else -> if (dy < 0) UP else DOWN
            }
        }
    }
}
