package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import navigation.NavTarget
import navigation.NavTargets
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The actions to the puzzle screens that the advent calendar takes (AdventCalendarActionHandler's
 * puzzle kind), with the arguments the puzzle activities read (NavTargets: the puzzle's id, the
 * memory puzzle's find-pairs variant), and its reader button's action to the reader (kind 1: the
 * reader mode). The calendar's graph (navigation_advent_calendar) holds the same action ids as the
 * reader's.
 */
object AppDirections {

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    private fun NavTarget.toDirections(): NavDirections = Directions(destinationId, arguments ?: Bundle())

    fun actionToReader(mode: ReaderMode): NavDirections = NavTargets.reader(mode).toDirections()

    fun actionToDifferences(id: String): NavDirections = NavTargets.findDifferences(id).toDirections()

    fun actionToMaze(id: String): NavDirections = NavTargets.maze(id).toDirections()

    fun actionToSayings(id: String): NavDirections = NavTargets.evbevan(id).toDirections()

    fun actionToShuffle(id: String): NavDirections = NavTargets.shuffleGrid(id).toDirections()

    fun actionToSearch(id: String): NavDirections = NavTargets.zoekplaat(id).toDirections()

    fun actionToStrips(id: String): NavDirections = NavTargets.shuffleRows(id).toDirections()

    fun actionToMemory(id: String, variant: Boolean): NavDirections = NavTargets.pairs(id, variant).toDirections()

    fun actionToSudoku(id: String): NavDirections = NavTargets.sudoku(id).toDirections()

    fun actionToWordFinder(id: String): NavDirections = NavTargets.wordPuzzle(id).toDirections()
}
