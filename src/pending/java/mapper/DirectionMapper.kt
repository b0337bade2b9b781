/*
 * Converts maze and direction values into canvas and handler types.
 */
package mapper

import app.canvas.Coordinate
import app.canvas.DuckRect
import app.maze2.MazeNode
import app.theme4.ComicHandler
import nl.garnolin.donaldduck.domain.info.Direction

/**
 * Builds new Coordinate objects from the node's top-left and bottom-right x and y.
 */
fun MazeNode.toBounds(): DuckRect = DuckRect(
        Coordinate(this.topLeft.x, this.topLeft.y),
        Coordinate(this.bottomRight.x, this.bottomRight.y)
)

/**
 * Returns a new list in input order. The when must cover every Direction, so a new constant needs
 * a branch here.
 */
fun mapDirections(directions: ArrayList<Direction>) = directions.mapTo(arrayListOf()) {
    when (it) {
        Direction.WEST -> ComicHandler.WEST
        Direction.NORTH -> ComicHandler.NORTH
        Direction.EAST -> ComicHandler.EAST
        Direction.SOUTH -> ComicHandler.SOUTH
        Direction.NORTH_EAST -> ComicHandler.NORTH_EAST
        Direction.NORTH_WEST -> ComicHandler.NORTH_WEST
        Direction.SOUTH_EAST -> ComicHandler.SOUTH_EAST
        Direction.SOUTH_WEST -> ComicHandler.SOUTH_WEST
    }
}
