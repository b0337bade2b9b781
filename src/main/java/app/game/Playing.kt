/*
 * A GameScreen state carrying the board grid, the pieces, a time, an optional background and the
 * puzzle details. Equality, hash and text form are written by hand, and the hash folds in the
 * fields in the same order that equals checks them.
 */
package app.game

import app.puzzle.PuzzleDetails
import kotlin.time.Duration

internal class Playing(
    val board: List<List<CellValue>>,
    val pieces: ArrayList<Triple<Boolean, Boolean, Any?>>,
    val time: Duration,
    val background: String?,
    val instructions: PuzzleDetails
) : GameScreen() {

    /**
     * All five fields count. instructions uses its own equals, and time compares as a
     * Duration.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Playing &&
                board == other.board &&
                pieces == other.pieces &&
                time == other.time &&
                background == other.background &&
                instructions == other.instructions
    }

    override fun hashCode(): Int {
        // Each field is folded in as result = 31 × result + its hash, in the order board, pieces,
        // time, background, instructions; a null background adds 0.
        var result = board.hashCode()
        result = 31 * result + pieces.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + instructions.hashCode()
        return result
    }

    override fun toString(): String =
        "Playing(board=$board, pieces=$pieces, time=$time, background=$background, instructions=$instructions)"
}
