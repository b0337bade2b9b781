package nl.garnolin.donaldduck.presentation.puzzle.zoekplaat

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
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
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
 * The zoekplaat, started as the main graph's zoekplaat_puzzle destination starts it (its activity
 * with the puzzle's id): its fragment loads the puzzle post (stubs/server/home) and shows the
 * objects to look for, the longest name first; a tap on the picture where the object shown is
 * finds it (struck through), a tap on its name opens the item picker, whose choice is the object shown
 * next; the last one solves the puzzle: the victory is shown, the solve told
 * (zoekplaat_puzzle_complete) and recorded as the selected profile's COMPLETED_PUZZLE event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class ZoekplaatActivityTest {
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

    private fun area(objective: String, x: Double, y: Double) =
        mapOf("boundX" to x, "boundY" to y, "boundWidth" to 0.1, "boundHeight" to 0.1, "objectiveId" to objective)

    /** A tap on the picture at a fraction of its width and height, as the picture reports it. */
    private fun tap(view: DuckEvbevanView, x: Float, y: Float) {
        view.onClickListener!!.invoke(PointF(), PointF(), PointF(x, y), 1f, null)
    }

    @Test fun theObjectsAreFoundToTheEnd() {
        ShadowFirebaseAnalytics.logged.clear()
        val intent = postPuzzle("z-1")
        val activity = Robolectric.buildActivity(ZoekplaatActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ZoekplaatFragment
        val view = fragment.binding!!.evbevan

        waitFor { true.takeIf { view.getCurrentItemText() == "Paraplu" } }
        tap(view, 0.65f, 0.65f)
        waitFor { true.takeIf { fragment.viewModel.game.foundCount() == 1 } }
        // A tap on the name shown opens the item picker with the objects; the one picked is shown.
        val pages = view.findViewById<ViewPager2>(nl.garnolin.donaldduck.style.R.id.internal_view_pager)!!.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = host.childFragmentManager.fragments.filterIsInstance<FilteringDialogFragment>().single()
        val rows = picker.binding!!.recyclerView
        assertEquals(listOf("Paraplu" to true, "Kat" to false), (rows.adapter as SortingOptionAdapter).currentList.map { it.label to it.isSelected })
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.dismiss()
        waitFor { true.takeIf { view.getCurrentItemText() == "Kat" } }
        tap(view, 0.15f, 0.15f)
        waitFor { true.takeIf { fragment.binding!!.victoryView.visibility == View.VISIBLE } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("z-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "zoekplaat_puzzle_complete" } } }
        assertEquals("z-1", ShadowFirebaseAnalytics.logged.first { it.first == "zoekplaat_puzzle_complete" }.second!!.getString("puzzle_id"))
    }

    /** A game left with an object found is saved as the screen pauses; opened again, the player is asked, and continuing restores it. */
    @Test fun aSavedGameIsContinued() {
        val intent = postPuzzle("z-2")
        val first = Robolectric.buildActivity(ZoekplaatActivity::class.java, intent).setup()
        val view = fragmentOf(first.get()).binding!!.evbevan
        waitFor { true.takeIf { view.getCurrentItemText() == "Paraplu" } }
        tap(view, 0.65f, 0.65f)
        waitFor { true.takeIf { fragmentOf(first.get()).viewModel.game.foundCount() == 1 } }
        first.pause()
        waitFor { component.gameSaves.loadSave("z-2", CacheCategory.ZOEKPLAAT) }
        first.stop().destroy()

        val second = Robolectric.buildActivity(ZoekplaatActivity::class.java, intent).setup()
        waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true.takeIf { fragmentOf(second.get()).viewModel.game.foundCount() == 1 } }
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "zoekplaat_continue_game" } }
        second.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The post's text and its image tagged popup are the instructions shown at the start. */
    @Test fun theInstructionsShowThePostsTextAndPopupImage() {
        val intent = postPuzzle("z-3", "title" to "Zoekplaat", "content" to "Zoek de kat", "images" to listOf(
            mapOf("id" to 1, "imageUrl" to "http://img/plaat.png", "tags" to emptyList<String>()),
            mapOf("id" to 2, "imageUrl" to "http://img/uitleg.png", "tags" to listOf("popup"))))
        val host = Robolectric.buildActivity(ZoekplaatActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val popup = waitFor { host.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.instructions_popup } }
        val item = popup.arguments!!.getParcelable<PopupItem>("content")!!
        assertEquals("Zoek de kat" to "http://img/uitleg.png", item.description to item.imageUrl)
    }

    /** A zoekplaat post of two objects on the backend, with the selected profile, and the intent that opens it. */
    private fun postPuzzle(id: String, vararg extra: Pair<String, Any>): Intent {
        backend.addPost(mapOf(
            "id" to id,
            "images" to listOf(mapOf("id" to 1, "imageUrl" to "http://img/plaat.png", "tags" to emptyList<String>())),
            "objectives" to listOf(mapOf("id" to "o1", "title" to "Kat"), mapOf("id" to "o2", "title" to "Paraplu")),
            "interactiveAreas" to listOf(area("o1", 0.1, 0.1), area("o2", 0.6, 0.6)),
            *extra,
        ))
        selectProfile()
        return Intent(context, ZoekplaatActivity::class.java).putExtra("puzzleId", id)
    }

    private fun fragmentOf(activity: ZoekplaatActivity) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as ZoekplaatFragment
}
