/*
 * Holds one maze puzzle: its ids and avatar values, an optional finish URI, its nodes and its
 * messages kept in insertion order.
 */
package app.maze2

import app.puzzle.PuzzleDetails

data class Maze(
	val id: String,
	val maze: String,
	val avatar: String,
	val avatarWrong: String?,
	val finishUri: String?,
	val nodes: ArrayList<MazeNode>,
	val messages: LinkedHashMap<String, Any>,
	override val title: String?,
	override val resource: String?,
) : PuzzleDetails()
