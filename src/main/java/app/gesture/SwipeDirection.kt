package app.gesture

/**
 * The way a finger swiped over the maze board: one of eight.
 * Held nowhere in the first commit; written from the maze screen's use (MazeFragmentHandler).
 */
enum class SwipeDirection {
    UP, DOWN, LEFT, RIGHT, UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT
}
