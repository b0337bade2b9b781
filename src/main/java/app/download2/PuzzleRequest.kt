/*
 * Game request for a puzzle, where isMazeGame marks the maze variant.
 */
package app.download2

data class PuzzleRequest(
    override val id: String,
    override val attempt: Int,
    val isMazeGame: Boolean
) : GameRequest()
