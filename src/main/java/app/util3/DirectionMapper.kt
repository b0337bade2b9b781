package app.util3

import app.gesture.SwipeDirection
import nl.garnolin.donaldduck.domain.info.Direction

/**
 * The maze direction a swipe asks for (up is north). Held nowhere in the first commit; written
 * from the maze screen's call (MazeFragmentHandler). The same name is the base of a settings
 * toggle's type (app.profile3.ToggleItem.type, e.g. PushSetting), so it is an open base class whose
 * companion maps the swipes.
 */
abstract class DirectionMapper {
    companion object {
        fun toDirection(direction: SwipeDirection): Direction = when (direction) {
            SwipeDirection.UP -> Direction.NORTH
            SwipeDirection.DOWN -> Direction.SOUTH
            SwipeDirection.LEFT -> Direction.WEST
            SwipeDirection.RIGHT -> Direction.EAST
            SwipeDirection.UP_LEFT -> Direction.NORTH_WEST
            SwipeDirection.UP_RIGHT -> Direction.NORTH_EAST
            SwipeDirection.DOWN_LEFT -> Direction.SOUTH_WEST
            SwipeDirection.DOWN_RIGHT -> Direction.SOUTH_EAST
        }
    }
}
