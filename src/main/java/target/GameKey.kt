package target

import app.puzzle5.Differences
import app.puzzle5.Maze
import app.puzzle5.Memory
import app.puzzle5.PuzzleItem
import app.puzzle5.PuzzleOverview
import app.puzzle5.Evbevan
import app.puzzle5.Zoekplaat
import app.puzzle5.Shuffle
import app.puzzle5.Telvenix
import app.puzzle5.Suducku
import app.puzzle5.Wordfinder

/**
 * Example: a Maze with id 7 and clickAreaId 3 gives MAZE;7;3.
 */
data class GameKey(
    val clickAreaId: Int?,
    val metadata: PuzzleItem
) : ClickAreaType() {
    override val description: String
        get() = run {
            // A PuzzleItem subtype without a prefix here throws, as a when over its subtypes does.
            // PuzzleOverview uses gameId, all others use id. Memory becomes PAIRS or
            // MEMORY by isFindPairs.
            val description = when (metadata) {
                is PuzzleOverview -> "PUZZLE_OVERVIEW;${metadata.gameId}"
                is Zoekplaat -> "ZOEKPLAAT;${metadata.id}"
                is Wordfinder -> "WORDFINDER;${metadata.id}"
                is Suducku -> "SUDUCKU;${metadata.id}"
                is Shuffle -> "SHUFFLE;${metadata.id}"
                is Telvenix -> "TELVENIX;${metadata.id}"
                is Maze -> "MAZE;${metadata.id}"
                is Memory -> if (metadata.isFindPairs) "PAIRS;${metadata.id}" else "MEMORY;${metadata.id}"
                is Evbevan -> "EVBEVAN;${metadata.id}"
                is Differences -> "DIFFERENCES;${metadata.id}"
                else -> throw NoWhenBranchMatchedException()
            }

            // The click area id, when present, is appended as an extra segment
            clickAreaId?.let { "$description;$clickAreaId" }
                ?: description
        }

    override fun toString(): String = "Game(clickAreaId=$clickAreaId, metadata=$metadata)"
}
