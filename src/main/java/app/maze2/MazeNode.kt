package app.maze2

import app.comic.model.Coordinate

/**
 * The node's area is bounded by two corner coordinates, and its options are the ways out of it.
 */
data class MazeNode(
	val id: String,
	val type: String,
	val topLeft: Coordinate,
	val bottomRight: Coordinate,
	val option: List<MazeDestination>,
)
