package nl.garnolin.donaldduck.presentation.puzzle.wordfinder

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.waitFor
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.wordfinder2.WordSearchViewModel
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import lettergrid.WordfinderCharGridAdapter
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.home.HomeBackendServer
import viewpager.PagerTextOptionAdapter
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import sorting.SortingOptionAdapter

/**
 * The word finder, started as the main graph's wordfinder_puzzle destination starts it (its
 * activity with the puzzle's id in the intent's extras): its fragment shows the puzzle's letter
 * grid and words from stubs/server/home; each word dragged over is struck through, and the last
 * one ends the game: the end is shown, the solve is told (woordzoeker_complete) and recorded as the
 * selected profile's COMPLETED_PUZZLE event (what the achievements are sent from).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class WordfinderActivityTest {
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

    private fun word(id: String, title: String, y: Int) =
        mapOf("id" to id, "title" to title, "meta" to mapOf("direction" to "EAST", "location" to mapOf("x" to 0, "y" to y)))

    @Test fun theWordFinderIsPlayedToItsEnd() {
        ShadowFirebaseAnalytics.logged.clear()
        backend.addPost(mapOf("id" to "w-1", "content" to "CAT\nXOX\nDOG", "objectives" to listOf(word("1", "CAT", 0), word("2", "DOG", 2))))
        selectProfile()
        val intent = Intent(context, WordfinderActivity::class.java).putExtra("puzzleId", "w-1")
        val activity = Robolectric.buildActivity(WordfinderActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as WordfinderFragment
        val view = fragment.requireView()
        val grid = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.grid)!!.adapter as WordfinderCharGridAdapter
        val words = view.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.adapter as PagerTextOptionAdapter

        waitFor { true.takeIf { grid.itemCount == 9 } }
        assertEquals("CATXOXDOG", grid.currentList.joinToString("") { it.letter })
        assertEquals(listOf("CAT", "DOG"), words.currentList.map { it.text })

        // As the grid's touch listener reports a drag along a row, then the finger lifting.
        val viewModel = ViewModelProvider(fragment)[WordSearchViewModel::class.java]
        fun drag(row: Int) = runBlocking {
            (0..2).forEach { viewModel.updatePuzzleState(row, it, "") }
            viewModel.timer.checkCompletion()
        }
        drag(0)
        waitFor { true.takeIf { words.currentList.firstOrNull()?.strikethrough == true } }
        drag(2)
        waitFor { true.takeIf { view.findViewById<View>(R.id.victory_view)!!.visibility == View.VISIBLE } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("w-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "woordzoeker_complete" } } }
        assertEquals("w-1", ShadowFirebaseAnalytics.logged.first { it.first == "woordzoeker_complete" }.second!!.getString("puzzle_id"))
    }

    /** A game left with a word found is saved as the screen pauses; opened again, the player is asked, and continuing restores it. */
    @Test fun aSavedGameIsContinued() {
        backend.addPost(mapOf("id" to "w-2", "content" to "CAT\nXOX\nDOG", "objectives" to listOf(word("1", "CAT", 0), word("2", "DOG", 2))))
        selectProfile()
        val intent = Intent(context, WordfinderActivity::class.java).putExtra("puzzleId", "w-2")
        val first = Robolectric.buildActivity(WordfinderActivity::class.java, intent).setup()
        val viewModel = fragmentOf(first.get()).viewModel
        waitFor { true.takeIf { viewModel.timer.cells.size == 2 } }
        runBlocking {
            (0..2).forEach { viewModel.updatePuzzleState(0, it, "") }
            viewModel.timer.checkCompletion()
        }
        first.pause()
        waitFor { component.gameSaves.loadSave("w-2", CacheCategory.WORDFINDER) }
        first.stop().destroy()

        val second = Robolectric.buildActivity(WordfinderActivity::class.java, intent).setup()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val words = fragmentOf(second.get()).requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.adapter as PagerTextOptionAdapter
        waitFor { true.takeIf { words.currentList.map { it.strikethrough } == listOf(true, false) } }
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "woordzoeker_continue_game" } }
        second.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap on the word shown opens the item picker with the words, that word picked; the choice
     * comes back to the game, which takes it only to show the time anew (the
     * fragment reads no option from the result); turned, the game does not open the picker again.
     */
    @Test fun aTapOnTheWordOpensThePickerWhoseChoiceComesBack() {
        ShadowFirebaseAnalytics.logged.clear()
        backend.addPost(mapOf("id" to "w-3", "content" to "CAT\nXOX\nDOG", "objectives" to listOf(word("1", "CAT", 0), word("2", "DOG", 2))))
        selectProfile()
        val intent = Intent(context, WordfinderActivity::class.java).putExtra("puzzleId", "w-3")
        val controller = Robolectric.buildActivity(WordfinderActivity::class.java, intent).setup()
        val fragment = fragmentOf(controller.get())
        val pages = fragment.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = fragment.requireParentFragment() as NavHostFragment
        assertEquals(R.id.item_picker, host.navController.currentDestination?.id)
        assertEquals("w-3", ShadowFirebaseAnalytics.logged.first { it.first == "woordzoeker_expand_options" }.second!!.getString("puzzle_id"))
        val picker = host.childFragmentManager.fragments.filterIsInstance<FilteringDialogFragment>().single()
        val rows = picker.binding!!.recyclerView
        assertEquals(listOf("CAT" to true, "DOG" to false), (rows.adapter as SortingOptionAdapter).currentList.map { it.label to it.isSelected })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val ticking = fragment.viewModel.timer.loadingJob
        picker.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.wordfinder_fragment, host.navController.currentDestination?.id)
        // The result reached the word finder: showTimer started its time anew.
        assertNotSame(ticking, fragment.viewModel.timer.loadingJob)
        assertEquals(true, fragment.viewModel.timer.loadingJob?.isActive)
        // Turned, the game does not open the picker again: its event is handled once.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.wordfinder_fragment, (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The post's title and its image tagged popup are the instructions shown at the start. */
    @Test fun theInstructionsShowTheTitleAndPopupImage() {
        backend.addPost(mapOf("id" to "w-4", "title" to "Zoek de dieren", "content" to "CAT\nXOX\nDOG", "objectives" to listOf(word("1", "CAT", 0)),
            "images" to listOf(mapOf("id" to 1, "imageUrl" to "http://img/uitleg.png", "tags" to listOf("popup")))))
        selectProfile()
        val intent = Intent(context, WordfinderActivity::class.java).putExtra("puzzleId", "w-4")
        val host = Robolectric.buildActivity(WordfinderActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val popup = waitFor { host.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.instructions_popup } }
        val item = popup.arguments!!.getParcelable<PopupItem>("content")!!
        assertEquals("Zoek de dieren" to "http://img/uitleg.png", item.description to item.imageUrl)
    }

    private fun fragmentOf(activity: WordfinderActivity) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as WordfinderFragment
}
