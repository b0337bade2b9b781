package app.sudoku

import app.backgrounds.SuduckuItem
import app.database.RecordedSolves
import app.game.Finished
import app.game.Playing
import app.game.SaveStore
import app.game.UserInputItem
import app.settings.GameSettings
import app.util2.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
class SudokuViewModelTest {
    @Test
    fun movesAreCheckedAndTheSolveIsRecorded() = runBlocking {
        val results = RecordedSolves()
        val info = SuduckuItem("p1", arrayListOf("a", "b", "c", "d", "e", "f"), "bg", "end", "Suducku", null)
        SudokuViewModel(results, SaveStore(), ClosableScope(Dispatchers.Default, Dispatchers.IO)).use { vm ->
            val flow = vm.generatePuzzle("p1", info, GameSettings(6, 2), fillAll = false, startEmpty = false)
            val board = (flow.value as Playing).board
            // The generated answer grid keeps the rule in every row, column and 2x3 box.
            val answers = board.map { row -> row.map { it.value }.toIntArray() }.toTypedArray()
            for (r in 0 until 6) for (c in 0 until 6) {
                assertTrue(ViewUtils.usedDigits(answers, r, c, 2, 6).all { it })
                assertEquals(6, answers[r].toSet().size)
            }
            val open = board.flatMapIndexed { r, row -> row.mapIndexedNotNull { c, cell -> if (cell is UserInputItem) Triple(r, c, cell.value) else null } }
            if (open.isEmpty()) return@use
            // An illegal move: a digit that the row already holds is not the cell's answer.
            val (r0, c0, answer0) = open.first()
            val wrong = answers[r0].first { it != answer0 }
            vm.enterNumber(r0, c0, wrong)
            val afterWrong = flow.value as Playing
            assertEquals(wrong, (afterWrong.board[r0][c0] as UserInputItem).inputValue)
            assertFalse(afterWrong.pieces[wrong - 1].first)
            // Legal moves: each open cell gets its answer, and the last one solves the puzzle.
            for ((r, c, answer) in open) vm.enterNumber(r, c, answer)
            assertTrue(flow.value is Finished)
            assertEquals("end", (flow.value as Finished).resource)
            assertNotNull(results.solvedTime("p1"))
        }
    }

    /** Once solved, the time stands: the finished screen keeps the time the solve was recorded with. */
    @Test
    fun theTimeStopsAtTheSolve() = runBlocking {
        val results = RecordedSolves()
        val info = SuduckuItem("p2", arrayListOf("a", "b", "c", "d", "e", "f"), "bg", "end", "Suducku", null)
        SudokuViewModel(results, SaveStore(), ClosableScope(Dispatchers.Default, Dispatchers.IO)).use { vm ->
            val flow = vm.generatePuzzle("p2", info, GameSettings(6, 2), fillAll = true, startEmpty = false)
            vm.enterNumber(0, 0, 1)
            val finished = flow.value as Finished
            Thread.sleep(2500)
            assertEquals(finished.time, (flow.value as Finished).time)
        }
    }
}
