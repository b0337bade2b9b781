package app.maze

import nl.garnolin.donaldduck.domain.info.Direction

/**
 * The maze controller's directions, in the order of its buttons (row-major over the 3x3 grid,
 * north-west to south-east; the centre button stands for none). Used by DuckMazeController.
 */
object ActionContinuation {
    val directions: List<Direction?> = listOf(
        Direction.NORTH_WEST, Direction.NORTH, Direction.NORTH_EAST,
        Direction.WEST, null, Direction.EAST,
        Direction.SOUTH_WEST, Direction.SOUTH, Direction.SOUTH_EAST,
    )
}
