/*
 * One way out of a maze node, given as an id and a Direction.
 */
package app.maze2

import nl.garnolin.donaldduck.domain.info.Direction

data class MazeDestination(
	val id: String,
	val direction: Direction,
)
