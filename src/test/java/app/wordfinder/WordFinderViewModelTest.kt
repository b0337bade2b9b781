package app.wordfinder

import app.database.PuzzleEventSource
import app.game.SaveStore
import category.CacheCategory
import game.state2.AskUserInput
import game.state2.Finished
import game.state2.Playing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.domain.info.Direction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import puzzle.Cell
import puzzle.Puzzle
import saved.SavedGame
import ui.text.ClosableScope
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class WordFinderViewModelTest {
    private val grid = listOf(listOf("C", "A", "T"), listOf("X", "O", "X"), listOf("D", "O", "G"))
    private val puzzle = Puzzle(
        "w1", grid,
        listOf(Cell("CAT", 0, 0, Direction.EAST), Cell("COG", 0, 0, Direction.SOUTH_EAST), Cell("DOG", 2, 0, Direction.EAST)),
        "bg", "end", listOf("#FF0000", "#00FF00"), "Woordzoeker"
    )

    // The letters the finger moves onto, in order, then the finger lifts.
    private fun WordFinderViewModel.drag(vararg letters: Pair<Int, Int>) = runBlocking {
        letters.forEach { (row, column) -> selectLetter(row, column) }
        checkCompletion()
    }

    private fun words(state: Any?) = (state as Playing).words.filter { it.second }.map { it.first }

    @Test
    fun wordsAreFoundByDraggingEitherWayAndTheLastOneSolvesThePuzzle() = runBlocking {
        val results = PuzzleEventSource()
        WordFinderViewModel(results, SaveStore(), ClosableScope(Dispatchers.Default, Dispatchers.IO)).use { vm ->
            val flow = vm.loadPuzzle("w1", puzzle, false)
            // A drag over part of a word finds nothing.
            vm.drag(0 to 0, 0 to 1)
            assertEquals(emptyList<String>(), words(flow.value))
            vm.drag(0 to 0, 0 to 1, 0 to 2)
            assertEquals(listOf("CAT"), words(flow.value))
            assertTrue((flow.value as Playing).board[0][2].isCompleted)
            // A word read backwards along its diagonal is found too.
            vm.drag(2 to 2, 1 to 1, 0 to 0)
            assertEquals(listOf("CAT", "COG"), words(flow.value))
            // A letter out of line with the start leaves the drag where it was.
            vm.drag(2 to 0, 2 to 1, 2 to 2, 1 to 2)
            assertEquals("end", (flow.value as Finished).resource)
            assertNotNull(results.solvedTime("w1"))
        }
    }

    @Test
    fun aSavedGameIsOfferedAndResumesWithItsFoundWordsAndTime() = runBlocking {
        val saves = SaveStore()
        saves.save("w1", CacheCategory.WORDFINDER, SavedGame(5.seconds, grid, listOf("DOG")))
        WordFinderViewModel(PuzzleEventSource(), saves, ClosableScope(Dispatchers.Default, Dispatchers.IO)).use { vm ->
            val flow = vm.loadPuzzle("w1", puzzle, false)
            assertTrue(flow.value is AskUserInput)
            vm.loadSearchResults()
            assertEquals(listOf("DOG"), words(flow.value))
            assertTrue((flow.value as Playing).time >= 5.seconds)
        }
    }
}
