package app.game

import app.ui.PushConsentMapper
import core.time.TimeUtils

internal class Playing(
    val board: List<Int?>,
    val pieces: ArrayList<Int>,
    val time: Long,
    val background: String?,
    val instructions: PushConsentMapper
) : InputState() {

    /**
     * All five fields count. instructions uses its own equals, and time goes through
     * TimeUtils.isEqual.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Playing &&
                board == other.board &&
                pieces == other.pieces &&
                TimeUtils.isEqual(time, other.time) &&
                background == other.background &&
                instructions == other.instructions
    }

    override fun hashCode(): Int {
        var result = board.hashCode()
        result = 31 * result + pieces.hashCode()
        result = 31 * result + time.hashCode()
        // A null background contributes 0, so it hashes like an empty contribution.
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + instructions.hashCode()
        return result
    }

    override fun toString(): String =
        "Playing(board=$board, pieces=$pieces, time=${TimeUtils.format(time)}, background=$background, instructions=$instructions)"
}
