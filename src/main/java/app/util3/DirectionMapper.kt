package app.util3

import app.gesture.SwipeDirection
import nl.garnolin.donaldduck.domain.info.Direction

fun SwipeDirection.toDirection(): Direction {
    // The result depends on the declaration order of SwipeDirection. Reordering its entries changes
    // the mapping.
    return when (ordinal) {
        0 -> Direction.EAST
        1 -> Direction.WEST
        2 -> Direction.SOUTH
        3 -> Direction.NORTH
        4 -> Direction.NORTH_WEST
        5 -> Direction.NORTH_EAST
        6 -> Direction.SOUTH_WEST
        7 -> Direction.SOUTH_EAST
        else -> throw NoWhenBranchMatchedException()
    }
}
