package puzzle

import nl.garnolin.donaldduck.domain.info.Direction

/**
 * What the shuffle puzzle's board asks of the screen that hosts it: whether a tile may slide in a
 * direction, to slide it, and to shuffle the board once its tiles are laid out.
 */
interface PuzzleController {
    fun canMove(id: Int, direction: Direction): Boolean

    fun moveTile(id: Int, direction: Direction)

    fun shufflePuzzle()
}
