package target

import app.puzzle5.DifferencesPuzzle
import app.puzzle5.MazePuzzle
import app.puzzle5.MemoryPuzzle
import app.puzzle5.PuzzleItem
import app.puzzle5.PuzzleOverview
import app.puzzle5.SayingsPuzzle
import app.puzzle5.SearchPuzzle
import app.puzzle5.ShufflePuzzle
import app.puzzle5.StripsPuzzle
import app.puzzle5.SudokuPuzzle
import app.puzzle5.WordFinderPuzzle

/**
 * Example: a MazePuzzle with id 7 and clickAreaId 3 gives MAZE;7;3.
 */
data class GameKey(
    val clickAreaId: Int?,
    val metadata: PuzzleItem
) : ClickAreaType() {
    override val description: String
        get() = run {
            // With no else branch, a new PuzzleItem subtype stops this compiling until it gets a
            // prefix. PuzzleOverview uses gameId, all others use id. MemoryPuzzle becomes PAIRS or
            // MEMORY by isFindPairs.
            val description = when (metadata) {
                is PuzzleOverview -> "PUZZLE_OVERVIEW;${metadata.gameId}"
                is SearchPuzzle -> "ZOEKPLAAT;${metadata.id}"
                is WordFinderPuzzle -> "WORDFINDER;${metadata.id}"
                is SudokuPuzzle -> "SUDUCKU;${metadata.id}"
                is ShufflePuzzle -> "SHUFFLE;${metadata.id}"
                is StripsPuzzle -> "TELVENIX;${metadata.id}"
                is MazePuzzle -> "MAZE;${metadata.id}"
                is MemoryPuzzle -> if (metadata.isFindPairs) "PAIRS;${metadata.id}" else "MEMORY;${metadata.id}"
                is SayingsPuzzle -> "EVBEVAN;${metadata.id}"
                is DifferencesPuzzle -> "DIFFERENCES;${metadata.id}"
            }

            // The click area id, when present, is appended as an extra segment
            clickAreaId?.let { "$description;$clickAreaId" }
                ?: description
        }

    override fun toString(): String = "Game(clickAreaId=$clickAreaId, metadata=$metadata)"
}
