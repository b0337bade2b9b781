package game.state

import app.continuation2.GeneralUtils
import app.items.ItemMode
import core.time.TimeUtils

class Playing(
    val board: ArrayList<Any>,
    val mode: ItemMode,
    val resources: ArrayList<Any>,
    val background: String?,
    val duration: Long,
) : GameState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Same fields as AskUserInput, but the class check keeps a Playing from ever equalling an
        // AskUserInput.
        if (other !is Playing) return false
        if (board != other.board) return false
        if (mode != other.mode) return false
        if (resources != other.resources) return false
        if (background != other.background) return false
        // Duration goes through TimeUtils rather than ==; keep hashCode's GeneralUtils hash in
        // step with it.
        if (!TimeUtils.durationEquals(duration, other.duration)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = board.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + resources.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + GeneralUtils.durationHashCode(duration)
        return result
    }

    override fun toString(): String {
        return "Playing(" +
            "board=" + board +
            ", mode=" + mode +
            ", resources=" + resources +
            ", background=" + background +
            ", duration=" + TimeUtils.toDisplayString(duration) +
            ")"
    }
}
