package target

import app.puzzle5.Differences as DifferencesPuzzle
import app.puzzle5.Maze as MazePuzzle
import app.puzzle5.Memory as MemoryPuzzle
import app.puzzle5.PuzzleItem
import app.puzzle5.PuzzleOverview
import app.puzzle5.Evbevan as SayingsPuzzle
import app.puzzle5.Zoekplaat as SearchPuzzle
import app.puzzle5.Shuffle as ShufflePuzzle
import app.puzzle5.Telvenix as StripsPuzzle
import app.puzzle5.Suducku as SudokuPuzzle
import app.puzzle5.Wordfinder as WordFinderPuzzle

/**
 * Example: a MazePuzzle with id 7 and clickAreaId 3 gives MAZE;7;3.
 */
data class GameKey(
    val clickAreaId: Int?,
    val metadata: PuzzleItem
) : ClickAreaType() {
    override val description: String
        get() = run {
            // A PuzzleItem subtype without a prefix here throws, as a when over its subtypes does.
            // PuzzleOverview uses gameId, all others use id. MemoryPuzzle becomes PAIRS or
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
                else -> throw NoWhenBranchMatchedException()
            }

            // The click area id, when present, is appended as an extra segment
            clickAreaId?.let { "$description;$clickAreaId" }
                ?: description
        }

    override fun toString(): String = "Game(clickAreaId=$clickAreaId, metadata=$metadata)"
}
