package nl.garnolin.donaldduck.presentation.puzzle.differences

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView
import nl.garnolin.donaldduck.presentation.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.home.HomeBackendServer

/**
 * The differences puzzle, started as the main graph's differences_puzzle destination starts it
 * (its activity with the puzzle's id): its fragment loads the puzzle post (stubs/server/home) and
 * shows the game; a tap on the drawing with the differences, where one is, finds it (the counter
 * goes up); the last one solves the puzzle: the
 * victory is shown, the solve told (differences_puzzle_complete) and recorded as the selected
 * profile's COMPLETED_PUZZLE event (what the achievements are sent from); closed, it tells how
 * many were found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class DifferencesActivityTest {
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

    /** A tap on the drawing with the differences, at a fraction of its width and height, as the drawing reports it. */
    private fun tap(image: DuckDifferencesImageView, x: Float, y: Float) {
        image.onClickListener!!.invoke(PointF(), PointF(), PointF(x, y), 1f, null)
    }

    @Test fun thePuzzleIsPlayedToItsEnd() {
        ShadowFirebaseAnalytics.logged.clear()
        val plain = "http://img/a.png"
        val changed = "http://img/b.png"
        backend.addPost(mapOf(
            "id" to "d-7",
            "images" to listOf(mapOf("id" to 1, "imageUrl" to plain, "tags" to emptyList<String>()), mapOf("id" to 2, "imageUrl" to changed, "tags" to emptyList<String>())),
            "interactiveAreas" to listOf(mapOf("boundX" to 0.2, "boundY" to 0.2, "boundWidth" to 0.1, "boundHeight" to 0.1), mapOf("boundX" to 0.7, "boundY" to 0.7, "boundWidth" to 0.1, "boundHeight" to 0.1)),
        ))
        selectProfile()
        val intent = Intent(context, DifferencesActivity::class.java).putExtra("puzzleId", "d-7")
        val controller = Robolectric.buildActivity(DifferencesActivity::class.java, intent).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as DifferencesFragment
        val binding = fragment.binding!!
        waitFor { true.takeIf { binding.differencesFound.text.toString() == "0 / 2" && binding.content.visibility == View.VISIBLE } }
        tap(binding.bottomImage, 0.25f, 0.25f)
        waitFor { true.takeIf { binding.differencesFound.text.toString() == "1 / 2" } }
        tap(binding.bottomImage, 0.75f, 0.75f)
        waitFor { true.takeIf { binding.victoryTitle.visibility == View.VISIBLE } }
        assertEquals("Kwik", binding.victoryTitle.text.toString())
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("d-7") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)

        controller.pause().stop().destroy()
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.size >= 3 } }
        val logged = ShadowFirebaseAnalytics.logged.associate { it.first to it.second!! }
        assertEquals("d-7", logged.getValue("differences_puzzle_open").getString("puzzle_id"))
        assertEquals("d-7", logged.getValue("differences_puzzle_complete").getString("puzzle_id"))
        assertEquals("2", logged.getValue("differences_puzzle_close_click").getString("differences_found"))
    }

    /**
     * A touch on the top drawing is handed on to the bottom one (DifferencesEventHandler kind 1),
     * whose own hand-on waits until the finger lifts; lifted, both drawings hand on their touches
     * again.
     */
    @Test fun aTouchOnOneDrawingIsHandedToTheOther() {
        backend.addPost(mapOf("id" to "d-8", "images" to listOf(mapOf("id" to 1, "imageUrl" to "http://img/a.png", "tags" to emptyList<String>()), mapOf("id" to 2, "imageUrl" to "http://img/b.png", "tags" to emptyList<String>())),
            "interactiveAreas" to listOf(mapOf("boundX" to 0.2, "boundY" to 0.2, "boundWidth" to 0.1, "boundHeight" to 0.1))))
        val intent = Intent(context, DifferencesActivity::class.java).putExtra("puzzleId", "d-8")
        val host = Robolectric.buildActivity(DifferencesActivity::class.java, intent).setup().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val binding = (host.childFragmentManager.primaryNavigationFragment as DifferencesFragment).binding!!
        waitFor { true.takeIf { binding.content.visibility == View.VISIBLE } }
        fun handsOn() = (binding.topImage.onTouchPositionEvent != null) to (binding.bottomImage.onTouchPositionEvent != null)
        binding.topImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(true to false, handsOn())
        binding.topImage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(true to true, handsOn())
    }
}
