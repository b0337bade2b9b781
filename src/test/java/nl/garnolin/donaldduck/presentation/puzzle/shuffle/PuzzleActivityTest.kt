package nl.garnolin.donaldduck.presentation.puzzle.shuffle

import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.game.model.Solving
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sorting.SortingOptionAdapter
import stubs.home.HomeBackendServer

/**
 * The shuffle puzzle, started as the main graph's shuffle_puzzle destination starts it (its
 * activity with the puzzle's id): its fragment loads the puzzle post (stubs/server/home) and its
 * picture, lays the tiles out on the board and shuffles them; taps on the tiles next to the empty
 * cell slide them back into order; the last one solves it: the solve is told (puzzle_completed)
 * and recorded as the selected profile's COMPLETED_PUZZLE event. The difficulty button shows the
 * difficulty played.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PuzzleActivityTest {
    private val backend = HomeBackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2

    @Before fun start() {
        startAppProcess(backend.baseUrl)
    }

    @After fun stop() {
        backend.close()
        forgetAppProcess()
    }

    /** The tiles to slide, in turn, from [start] (row by row, 0 the empty cell) back to 0..8. */
    private fun solve(start: List<Int>): List<Int> {
        val goal = (0..8).toList()
        val from = HashMap<List<Int>, Pair<List<Int>, Int>?>().apply { put(start, null) }
        val queue = ArrayDeque(listOf(start))
        while (goal !in from) {
            val state = queue.removeFirst()
            val empty = state.indexOf(0)
            for (next in listOf(empty - 3, empty + 3, empty - 1, empty + 1)) {
                if (next !in 0..8 || (next / 3 != empty / 3 && next % 3 != empty % 3)) continue
                val moved = state.toMutableList().apply { this[empty] = state[next]; this[next] = 0 }
                if (moved !in from) { from[moved] = state to state[next]; queue.addLast(moved) }
            }
        }
        val tiles = ArrayList<Int>()
        var state = goal
        while (true) { val (previous, tile) = from[state] ?: break; tiles.add(0, tile); state = previous }
        return tiles
    }

    @Test fun theTilesAreSlidBackIntoOrder() {
        ShadowFirebaseAnalytics.logged.clear()
        val picture = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        for (n in 0 until 9) canvas.drawRect(n % 3 * 30f, n / 3 * 30f, n % 3 * 30f + 30f, n / 3 * 30f + 30f, Paint().apply { color = Color.rgb(n * 25, 0, 0) })
        val file = File.createTempFile("shuffle", ".png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        backend.addPost(mapOf(
            "id" to "p-1",
            "images" to listOf(mapOf("id" to 1, "imageUrl" to file.toURI().toString(), "tags" to emptyList<String>())),
        ))
        selectProfile()
        val intent = Intent(context, PuzzleActivity::class.java).putExtra("puzzleId", "p-1")
        val activity = Robolectric.buildActivity(PuzzleActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as PuzzleFragment
        val game = fragment.viewModel.gameState
        val board = fragment.binding!!.board

        // The tiles lie in order, the empty cell is the start button: a tap on it shuffles them.
        // Taps find their tile from the board's laid-out size: wait for its layout too.
        waitFor { true.takeIf { board.childCount == 9 && board.width > 0 && !board.isLayoutRequested } }
        assertEquals(context.getString(R.string.puzzle_easy), fragment.binding!!.difficultyButton.text.toString())
        val tile = board.width / 3
        fun tap(row: Int, col: Int) {
            val now = SystemClock.uptimeMillis()
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, col * tile + 5f, row * tile + 5f, 0))
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, col * tile + 5f, row * tile + 5f, 0))
        }
        tap(0, 0)
        waitFor { true.takeIf { game.state == Solving } }
        for (id in solve(game.grid.flatten().map { it?.id ?: 0 })) {
            val (row, col) = app.ui.findIndexOfItem(id, game.grid)!!
            val moves = game.moveCount
            tap(row, col)
            waitFor { true.takeIf { game.moveCount == moves + 1 } }
        }

        waitFor { true.takeIf { fragment.viewModel.puzzleCompleted.value == true } }
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "puzzle_completed" } } }
        assertEquals("p-1", ShadowFirebaseAnalytics.logged.first { it.first == "puzzle_completed" }.second!!.getString("puzzle_id"))
        waitFor { true.takeIf { runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("p-1") }.isNotEmpty() } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("p-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
    }

    /**
     * A grid size chosen lays the picture out again in that many tiles a side, and its button is
     * marked; the difficulty button offers the three difficulties (the current one marked), and the
     * one chosen lays the puzzle out again at that difficulty and is named on the button.
     */
    @Test fun aGridSizeAndADifficultyAreChosen() {
        val file = File.createTempFile("shuffle", ".png").apply {
            outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        backend.addPost(mapOf("id" to "p-2", "images" to listOf(mapOf("id" to 1, "imageUrl" to file.toURI().toString(), "tags" to emptyList<String>()))))
        selectProfile()
        val intent = Intent(context, PuzzleActivity::class.java).putExtra("puzzleId", "p-2")
        val controller = Robolectric.buildActivity(PuzzleActivity::class.java, intent).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as PuzzleFragment
        val binding = fragment.binding!!
        waitFor { true.takeIf { binding.board.childCount == 9 } }
        binding.gridFour.performClick()
        waitFor { true.takeIf { fragment.viewModel.gameState.grid.map { it.size } == List(4) { 4 } && binding.board.childCount > 9 } }
        waitFor { true.takeIf { binding.gridFour.isSelected && !binding.gridThree.isSelected } }
        binding.difficultyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = host.childFragmentManager.fragments.filterIsInstance<FilteringDialogFragment>().single()
        val rows = picker.binding!!.recyclerView
        assertEquals(listOf("EASY" to true, "MEDIUM" to false, "HARD" to false), (rows.adapter as SortingOptionAdapter).currentList.map { it.code to it.isSelected })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        picker.dismiss()
        waitFor { true.takeIf { binding.difficultyButton.text.toString() == context.getString(R.string.puzzle_hard) && fragment.viewModel.gameState.shuffleTotal == 4 * 4 * 4 } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
