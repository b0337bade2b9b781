/*
 * A game state carrying a board, mode, resources, optional background and duration, with equality,
 * hashing and toString over all five fields.
 */
package game.state

import items.BoardMode
import kotlin.time.Duration

class AskUserInput(
    val board: ArrayList<Any>,
    val mode: BoardMode,
    val resources: ArrayList<Any>,
    val background: String?,
    val duration: Duration,
) : GameState() {
    /**
     * Only another AskUserInput can be equal; a Playing with identical fields is not, since both
     * classes are final and the type check fails.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AskUserInput) return false
        if (board != other.board) return false
        if (mode != other.mode) return false
        if (resources != other.resources) return false
        if (background != other.background) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = board.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + resources.hashCode()
        // A null background adds 0: with board, mode and resources hashing to 1, 2 and 3, the
        // result here is 1026*31 = 31806.
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "AskUserInput(" +
            "board=" + board +
            ", mode=" + mode +
            ", resources=" + resources +
            ", background=" + background +
            ", duration=" + duration +
            ")"
    }
}
