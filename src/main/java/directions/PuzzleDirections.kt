package directions

import androidx.navigation.NavDirections
import app.navigation.AppDirections
import app.puzzle3.PuzzleOverview
import navigation.NavigationDirections

/**
 * The reader graph's actions to each puzzle game (ReadingPageEventHandler key 4: a reading page's
 * puzzle opens its game by id), the same actions as app.navigation.AppDirections (the advent
 * calendar's). The memory game is given its id alone, as the memory (not the pairs) puzzle. The
 * puzzle overview is given its game tag's id, as the main graph's overview reads it. (toReader,
 * which the caller also names, is not here.)
 */
object PuzzleDirections {
    fun toDifferencesPuzzle(id: String): NavDirections = AppDirections.actionToDifferences(id)

    fun toMazePuzzle(id: String): NavDirections = AppDirections.actionToMaze(id)

    fun toShufflePuzzle(id: String): NavDirections = AppDirections.actionToShuffle(id)

    fun toSearchPuzzle(id: String): NavDirections = AppDirections.actionToSearch(id)

    fun toStripsPuzzle(id: String): NavDirections = AppDirections.actionToStrips(id)

    fun toMemoryPuzzle(id: String): NavDirections = AppDirections.actionToMemory(id, false)

    fun toSudokuPuzzle(id: String): NavDirections = AppDirections.actionToSudoku(id)

    fun toWordFinderPuzzle(id: String): NavDirections = AppDirections.actionToWordFinder(id)

    fun toPuzzleOverview(gameId: Int): NavDirections = NavigationDirections.toGame(PuzzleOverview(gameId))
}
