package nl.garnolin.donaldduck.presentation.puzzle.evbevan

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import category.CacheCategory
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment
import sorting.SortingOptionAdapter
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView
import nl.garnolin.donaldduck.presentation.R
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
 * The evbevan (sayings picture), started as the main graph's evbevan_puzzle destination starts it
 * (its activity with the puzzle's id): its fragment loads the puzzle post (stubs/server/home) and
 * shows the sayings to look for, the longest first; a tap on the picture where the saying shown is
 * finds it (its meaning is shown in the puzzle's popup), a tap on the saying opens the item picker, whose
 * choice is the saying shown next; the last one solves the puzzle: the
 * victory is shown, the solve told (evbevan_puzzle_complete) and recorded as the selected
 * profile's COMPLETED_PUZZLE event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class EvbevanActivityTest {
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

    private fun saying(title: String, meaning: String, x: Double, y: Double) =
        mapOf("boundX" to x, "boundY" to y, "boundWidth" to 0.1, "boundHeight" to 0.1, "title" to title, "content" to meaning)

    /** A tap on the picture at a fraction of its width and height, as the picture reports it. */
    private fun tap(view: DuckEvbevanView, x: Float, y: Float) {
        view.onClickListener!!.invoke(PointF(), PointF(), PointF(x, y), 1f, null)
    }

    @Test fun theSayingsAreFoundToTheEnd() {
        ShadowFirebaseAnalytics.logged.clear()
        val intent = postPuzzle("e-1", "Zoek de gezegden", "http://img/uitleg.png")
        val controller = Robolectric.buildActivity(EvbevanActivity::class.java, intent).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as EvbevanFragment
        val view = fragment.binding!!.evbevan
        // The post's text and its image tagged popup are the instructions shown at the start.
        assertEquals("Zoek de gezegden" to "http://img/uitleg.png", waitFor { popupShown(host) }.let { it.description to it.imageUrl })
        host.navController.navigateUp()

        waitFor { true.takeIf { view.getCurrentItemText() == "Met de kippen op stok" } }
        tap(view, 0.15f, 0.15f)
        waitFor { true.takeIf { fragment.getViewModel().stateStore.foundCount() == 1 } }
        assertEquals("Vroeg naar bed" to null, waitFor { popupShown(host) }.let { it.description to it.imageUrl })
        host.navController.navigateUp()
        // A tap on the saying shown opens the item picker with the sayings; the one picked is shown.
        val pages = view.findViewById<ViewPager2>(nl.garnolin.donaldduck.style.R.id.internal_view_pager)!!.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = host.childFragmentManager.fragments.filterIsInstance<FilteringDialogFragment>().single()
        val rows = picker.binding!!.recyclerView
        assertEquals(listOf(true, false), (rows.adapter as SortingOptionAdapter).currentList.map { it.isSelected })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.dismiss()
        waitFor { true.takeIf { view.getCurrentItemText() == "Een kat in de zak" } }
        tap(view, 0.65f, 0.65f)
        waitFor { true.takeIf { fragment.binding!!.victoryView.visibility == View.VISIBLE } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("e-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "evbevan_puzzle_complete" } } }
        assertEquals("e-1", ShadowFirebaseAnalytics.logged.first { it.first == "evbevan_puzzle_complete" }.second!!.getString("puzzle_id"))
        // A rotated screen, on the same view model, neither tells the solve again nor shows the victory again.
        controller.recreate()
        waitFor { fragmentOf(controller.get()).binding }
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowFirebaseAnalytics.logged.count { it.first == "evbevan_puzzle_complete" })
        assertEquals(View.GONE, fragmentOf(controller.get()).binding!!.victoryView.visibility)
    }

    /** A game left with a saying found is saved as the screen pauses; opened again, the player is asked, and continuing restores it. */
    @Test fun aSavedGameIsContinued() {
        val intent = postPuzzle("e-2")
        val first = Robolectric.buildActivity(EvbevanActivity::class.java, intent).setup()
        val view = fragmentOf(first.get()).binding!!.evbevan
        waitFor { true.takeIf { view.getCurrentItemText() == "Met de kippen op stok" } }
        tap(view, 0.15f, 0.15f)
        waitFor { true.takeIf { fragmentOf(first.get()).getViewModel().stateStore.foundCount() == 1 } }
        first.pause()
        waitFor { component.gameSaves.loadSave("e-2", CacheCategory.EVBEVAN) }
        first.stop().destroy()

        val second = Robolectric.buildActivity(EvbevanActivity::class.java, intent).setup()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true.takeIf { fragmentOf(second.get()).getViewModel().stateStore.foundCount() == 1 } }
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "evbevan_continue_game" } }
        second.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An evbevan post of two sayings (with its text and popup image, if given) on the backend, with the selected profile, and the intent that opens it. */
    private fun postPuzzle(id: String, content: String? = null, popupUrl: String? = null): Intent {
        backend.addPost(mapOf(
            "id" to id,
            "content" to content,
            "images" to listOfNotNull(mapOf("id" to 1, "imageUrl" to "http://img/plaat.png", "tags" to emptyList<String>()),
                popupUrl?.let { mapOf("id" to 2, "imageUrl" to it, "tags" to listOf("popup")) }),
            "interactiveAreas" to listOf(saying("Met de kippen op stok", "Vroeg naar bed", 0.1, 0.1), saying("Een kat in de zak", "Bedrogen uitkomen", 0.6, 0.6)),
        ))
        selectProfile()
        return Intent(context, EvbevanActivity::class.java).putExtra("puzzleId", id)
    }

    /** The instructions popup on top, with what it shows. */
    private fun popupShown(host: NavHostFragment) = host.childFragmentManager.fragments.lastOrNull()
        ?.takeIf { host.navController.currentDestination?.id == R.id.instructions_popup }
        ?.requireArguments()?.getParcelable<nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem>("content")

    private fun fragmentOf(activity: EvbevanActivity) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as EvbevanFragment
}
