package app.post

import app.database.PuzzleEventSource
import app.puzzle.item.PuzzleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import memory.metadata.MemoryMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope

/**
 * The memory game: two cards that differ are turned back after the timer's ticks, the two of a
 * pair stay found; a third card can't be turned while two are up; the last pair ends the game.
 */
@RunWith(RobolectricTestRunner::class)
class PostPresenterTest {
    private fun PostPresenter.find(predicate: (PuzzleItem) -> Boolean): Pair<Int, Int> {
        items.forEachIndexed { r, row -> row.forEachIndexed { c, item -> if (predicate(item)) return r to c } }
        error("no such card")
    }

    @Test fun pairsMatchedSolveTheBoard() = runBlocking {
        val solved = PuzzleEventSource()
        val game = PostPresenter(solved, ClosableScope(Dispatchers.IO, Dispatchers.IO))
        val cards = listOf("a", "b").flatMap { id -> listOf(PuzzleItem(id, "$id.png", "back.png", false, false), PuzzleItem(id, "$id-2.png", "back.png", false, false)) }
        var pairsFound = 0
        val state = game.loadPost("m-1", cards, MemoryMetadata("m-1", arrayListOf("a.png", "b.png"), "back.png", null, "end.png", "Memory", null), 2, false) { pairsFound++ }
        assertEquals(2, (state.value as PlayingState).metadata.size)

        // Two cards of different pairs: shown, then turned back after at least 650 ms.
        val (r1, c1) = game.find { it.id == "a" }
        val (r2, c2) = game.find { it.id == "b" }
        game.flip(r1, c1); game.flip(r2, c2)
        val (r3, c3) = game.find { !it.visible }
        game.flip(r3, c3)
        assertEquals(2, game.items.flatten().count { it.visible })
        game.tick()
        assertEquals(2, game.items.flatten().count { it.visible })
        game.tick()
        assertEquals(0, game.items.flatten().count { it.visible || it.complete })

        for (id in listOf("a", "b")) {
            val (x1, y1) = game.find { it.id == id && it.imageName == "$id.png" }
            val (x2, y2) = game.find { it.id == id && it.imageName == "$id-2.png" }
            game.flip(x1, y1); game.flip(x2, y2)
            if (id == "a") assertNull(solved.solvedTime("m-1"))
            game.tick(); game.tick()
        }
        assertEquals(2, pairsFound)
        val finished = state.value as FinishedEvent
        assertEquals(6 to "end.png", finished.clicks to finished.resource)
        assertEquals(finished.duration.inWholeMilliseconds, solved.solvedTime("m-1"))
        assertTrue(game.state is PostState.Done)
        game.close()
    }
}
