/*
 * A GameScreen state holding a time, an optional background, a grid of cell values and a list of
 * pieces. Equality, hash and text form are written by hand over all four fields, so two states
 * built from equal parts are interchangeable as keys or in comparisons.
 */
package app.game

import kotlin.time.Duration

internal class AskUserInput(
    val time: Duration,
    val background: String?,
    val board: List<List<CellValue>>,
    val pieces: ArrayList<Triple<Boolean, Boolean, Any?>>
) : GameScreen() {
    /**
     * Time compares as a Duration. Board and pieces compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AskUserInput &&
                board == other.board &&
                pieces == other.pieces &&
                background == other.background &&
                time == other.time
    }

    override fun hashCode(): Int {
        var result = board.hashCode()
        result = 31 * result + pieces.hashCode()
        // A null background contributes 0 through Kotlin's nullable hashCode extension, which
        // keeps the hash consistent with equals treating two nulls as equal.
        result = 31 * result + background.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String =
        "AskUserInput(board=$board, pieces=$pieces, background=$background, time=$time)"
}
