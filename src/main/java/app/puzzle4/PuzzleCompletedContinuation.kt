/*
 * Reports a solved puzzle to analytics with its id, move count, time, difficulty and board size;
 * PuzzleViewModel.onPieceMoved calls it once saveIfSolved reports a solve.
 */
package app.puzzle4

import app.ui.DateTimeUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun PuzzleViewModel.trackPuzzleCompleted() {
    val gameState = gameState

    val duration = gameState.seed.toDuration(DurationUnit.MILLISECONDS)

    // With no size chosen yet, the size entry reads "nullxnull" from the string templates.
    tracker.trackAction(
        actionName = "puzzle_completed",
        params = mapOf(
            "puzzle_id" to puzzleId,
            "moves" to gameState.moveCount.toString(),
            "minutes" to DateTimeUtils.getMinutesPart(duration).toString(),
            "seconds" to DateTimeUtils.getSecondsPart(duration).toString(),
            "difficulty" to difficulty.name,
            "size" to "${size?.width}x${size?.height}",
        )
    )
}
