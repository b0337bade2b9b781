package nl.garnolin.donaldduck.presentation.advent

import advent.calendar.AdventCalendarViewModel
import advent.calendar.state.CalendarState
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.canvas.ItemKind
import app.di.AppComponent2
import app.di.DataModule
import app.di.FeatureComponent
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import org.junit.After
import org.junit.Before
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.home.HomeBackendServer

/**
 * The advent calendar's view model, built by the view-model component for the post the calendar
 * activity was opened with, loads that post from the backend and shows its first picture with the
 * first door to open; a door that is not yet to be opened only tells so, the current one opens
 * what it leads to (a comic in the reader) and the calendar moves on to its next picture.
 */
@RunWith(RobolectricTestRunner::class)
class AdventCalendarViewModelTest {
    private val server = HomeBackendServer()

    /** The app starts as a new process starts it (its providers, Firebase's among them). */
    @Before fun start() {
        forgetStartup()
        createAppProviders()
    }

    @After fun stop() {
        server.close()
        forgetStartup()
    }

    private fun forgetStartup() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    private fun <T> shown(read: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(20) }
        error("not shown")
    }

    @Test fun theCalendarOpensItsDoorsInTurn() {
        val door = { x: Double, code: String -> mapOf("boundX" to x, "boundY" to 0.1, "boundWidth" to 0.1, "boundHeight" to 0.1, "entityType" to "comic", "entityCode" to code) }
        server.addPost(mapOf(
            "id" to "advent-24", "title" to "Adventskalender",
            "images" to (0..2).map { mapOf("id" to it, "imageUrl" to "http://img/$it.png", "tags" to emptyList<String>()) },
            "interactiveAreas" to listOf(door(0.1, "K1"), door(0.4, "K2"), door(0.7, "K3")),
        ))
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        runBlocking { app.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
        val viewModel = DataModule(app, FeatureComponent(app), SavedStateHandle(mapOf("postId" to "advent-24")))
            .hiltViewModelMap[AdventCalendarViewModel::class.java]!!.get() as AdventCalendarViewModel

        val calendar = shown { (viewModel.state.value as? CalendarState.Loaded)?.item }
        assertEquals("http://img/0.png", calendar.image)
        assertEquals(listOf(ItemKind.CURRENT, ItemKind.FUTURE, ItemKind.FUTURE), calendar.clickAreas.map { it.metadata })
        assertEquals("GET /api/v3/discover/post/advent-24", server.requests.single())

        runBlocking { viewModel.openAdventCalendarItem(1) }
        shown { viewModel.toastEvents.value }
        assertEquals(null, viewModel.readerModeState.value)

        runBlocking { viewModel.openAdventCalendarItem(0) }
        assertEquals(ReaderMode.Comic("K1"), shown { viewModel.readerModeState.value })
        val next = shown { (viewModel.state.value as? CalendarState.Loaded)?.item?.takeIf { it.image.endsWith("1.png") } }
        assertEquals(listOf(ItemKind.PAST, ItemKind.CURRENT, ItemKind.FUTURE), next.clickAreas.map { it.metadata })
    }
}
