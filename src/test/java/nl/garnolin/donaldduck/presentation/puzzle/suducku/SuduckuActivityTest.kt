package nl.garnolin.donaldduck.presentation.puzzle.suducku

import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import category.CacheCategory
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.game.UserInputItem
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.components.puzzle.suducku.InternalSuduckuBoard
import nl.garnolin.donaldduck.presentation.R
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.home.HomeBackendServer

/**
 * The sudoku, started as the main graph's suducku_puzzle destination starts it (its activity with
 * the puzzle's id): its fragment loads the puzzle post (stubs/server/home; six pieces make a six by
 * six grid) and shows the board, and its text in the instructions popup; each open cell given its
 * piece (as a piece dropped on the board gives it) fills the grid; the last one solves it: the end
 * picture is shown and the solve recorded as the selected profile's COMPLETED_PUZZLE event and
 * tracked with its grid size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class SuduckuActivityTest {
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

    @Test fun theGridIsFilledToTheEnd() {
        val intent = postPuzzle("s-1", "Vul het rooster")
        val activity = Robolectric.buildActivity(SuduckuActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SuduckuFragment
        val board = activity.findViewById<InternalSuduckuBoard>(R.id.board)!!
        waitFor { true.takeIf { board.items.size == 6 } }
        waitFor { true.takeIf { host.navController.currentDestination?.id == R.id.instructions_popup } }

        val open = fragment.viewModel.game.cells.flatMapIndexed { row, cells ->
            cells.mapIndexedNotNull { col, cell -> (cell as? UserInputItem)?.let { Triple(row, col, it.value) } }
        }
        for ((row, col, value) in open) {
            board.onValueChanged.invoke(row, col, value)
            waitFor { true.takeIf { (fragment.viewModel.game.cells[row][col] as UserInputItem).inputValue == value } }
        }

        waitFor { true.takeIf { activity.findViewById<View>(R.id.victory_view)!!.visibility == View.VISIBLE } }
        waitFor { true.takeIf { runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("s-1") }.isNotEmpty() } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("s-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        val tracked = waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "suducku_puzzle_complete" } }.second!!
        assertEquals("s-1" to "6", tracked.getString("puzzle_id") to tracked.getString("size"))
    }

    /** A game left with a piece placed is saved as the screen pauses; opened again, the player is asked, and continuing restores it. */
    @Test fun aSavedGameIsContinued() {
        val intent = postPuzzle("s-2")
        val first = Robolectric.buildActivity(SuduckuActivity::class.java, intent).setup()
        val game = gameOf(first.get())
        val board = first.get().findViewById<InternalSuduckuBoard>(R.id.board)!!
        waitFor { true.takeIf { board.items.size == 6 } }
        val (row, col, value) = game.cells.flatMapIndexed { r, cells ->
            cells.mapIndexedNotNull { c, cell -> (cell as? UserInputItem)?.let { Triple(r, c, it.value) } }
        }.first()
        board.onValueChanged.invoke(row, col, value)
        waitFor { true.takeIf { (game.cells[row][col] as UserInputItem).inputValue == value } }
        first.pause()
        waitFor { runBlocking { game.repository.loadSave("s-2", CacheCategory.SUDUCKU) } }
        first.stop().destroy()

        val second = Robolectric.buildActivity(SuduckuActivity::class.java, intent).setup()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val restored = gameOf(second.get())
        waitFor { true.takeIf { (restored.cells[row][col] as? UserInputItem)?.inputValue == value } }
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "suducku_continue_game" } }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        second.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A six-piece sudoku post on the backend, with the selected profile, and the intent that opens it. */
    private fun postPuzzle(id: String, content: String? = null): Intent {
        backend.addPost(mapOf(
            "id" to id, "content" to content,
            "images" to (1..6).map { mapOf("id" to it, "imageUrl" to "http://img/$it.png", "tags" to emptyList<String>()) },
        ))
        selectProfile()
        return Intent(context, SuduckuActivity::class.java).putExtra("puzzleId", id)
    }

    private fun gameOf(activity: SuduckuActivity) = ((activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as SuduckuFragment).viewModel.game
}
