package app.sync

import android.graphics.Bitmap
import app.asset.MediaItem
import app.database.PuzzleEventSource
import app.playback2.Finished
import app.playback2.Playing
import app.playback2.SyncIdle
import app.telvenix.TelvenixItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope
import kotlin.time.Duration.Companion.seconds

/**
 * The telvenix (strips) puzzle: the timer counts while the strips are ordered; an order that is
 * not the picture's leaves the game on, the picture's order ends it and records the time.
 */
@RunWith(RobolectricTestRunner::class)
class DataSyncerTest {
    @Test fun stripsPutInOrderSolveThePuzzle() = runBlocking {
        val picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888)
        val strips = List(8) { MediaItem(it, Bitmap.createBitmap(picture, 0, it * 10, 40, 10)) }
        val solves = PuzzleEventSource()
        val game = DataSyncer(solves, ClosableScope(Dispatchers.IO, Dispatchers.IO))
        game.requestKey = "t-1"
        game.duration = TelvenixItem("t-1", "http://img/t.png", "http://img/end.png", "Strookjes", null)
        game.cachedItems = strips
        game.items = strips.reversed()
        game.updateState(SyncIdle)
        assertEquals(strips.reversed(), (game.stateFlow.value as Playing).metadata)

        game.tick()
        game.updateItems(strips.drop(1) + strips.first())
        game.tick()
        assertNull(solves.solvedTime("t-1"))
        game.updateItems(strips)
        val finished = game.stateFlow.value as Finished
        assertEquals(2.seconds to "http://img/end.png", finished.duration to finished.finishedImage)
        assertEquals(2000L, solves.solvedTime("t-1"))
        // Solved, the timer counts no more.
        game.tick()
        assertEquals(2000L, game.timeout)
        game.close()
    }
}
