package app.di.differences

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.graphics.PointF
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.environment.BfmEnvironmentStore
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import lifecycle.StateCollector
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profiles.ProfileRepositoryImpl
import stubs.home.HomeBackendServer

/**
 * The differences screen's view model, as the view-model component builds it for a screen with
 * the puzzle's arguments: it loads its puzzle post (stubs/server/home), tells analytics the puzzle
 * was opened, shows the differences found; the last one found solves the puzzle, which is told
 * (differences_puzzle_complete) and recorded as the selected profile's COMPLETED_PUZZLE event
 * (what the achievements are sent from); cleared, it tells how many were found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class DifferencesViewModelTest {
    private val backend = HomeBackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2

    /** DifferencesActivity's own fragment (DifferencesFragment) waits in src/pending: this one, of its base, hosts the view model. */
    class Screen : BaseFragment(0, 2)

    /** The app starts as a new process starts it (its providers run the initializers: WorkManager too). */
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        backend.close()
        forgetAppProcess()
    }

    @Test fun theSolvedPuzzleIsToldAndRecordedForTheSelectedProfile() {
        ShadowFirebaseAnalytics.logged.clear()
        backend.addPost(mapOf(
            "id" to "d-7", "title" to "Verschillen",
            "images" to listOf(mapOf("id" to 1, "imageUrl" to "http://img/a.png", "tags" to emptyList<String>()), mapOf("id" to 2, "imageUrl" to "http://img/b.png", "tags" to emptyList<String>())),
            "interactiveAreas" to listOf(mapOf("boundX" to 0.2, "boundY" to 0.2, "boundWidth" to 0.1, "boundHeight" to 0.1), mapOf("boundX" to 0.7, "boundY" to 0.7, "boundWidth" to 0.1, "boundHeight" to 0.1)),
        ))
        runBlocking {
            component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend.baseUrl)
            (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val screen = Screen().apply { arguments = bundleOf("puzzleId" to "d-7", "hasTimer" to "true") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val store = ViewModelStore()
        val viewModel = ViewModelProvider.create(store, screen.defaultViewModelProviderFactory, screen.defaultViewModelCreationExtras)[DifferencesViewModel::class.java]

        // As the differences fragment does once its view is there.
        StateCollector.collect(viewModel)
        fun <T> shown(read: (Any?) -> T?): T {
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); read(viewModel.state.value)?.let { return it }; Thread.sleep(20) }
            error("not shown")
        }
        assertEquals("0 / 2", shown { it as? playstate.Playing }.foundDifferences.resolve(context))
        runBlocking { viewModel.game.click(PointF(0.25f, 0.25f)) }
        assertEquals(1, shown { (it as? playstate.Playing)?.takeIf { p -> p.differences.size == 1 } }.differences.size)
        runBlocking { viewModel.game.click(PointF(0.75f, 0.75f)) }
        val won = shown { it as? playstate.Finished }
        assertEquals("http://img/b.png" to 2, won.drawable to won.differences.size)
        val events = component.profileInformationDatabase.get().customizationDao
        val event = runBlocking { events.findByTarget("d-7") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        store.clear()

        repeat(100) { if (ShadowFirebaseAnalytics.logged.size < 3) Thread.sleep(20) }
        val logged = ShadowFirebaseAnalytics.logged.associate { it.first to it.second!! }
        assertEquals("d-7", logged.getValue("differences_puzzle_open").getString("puzzle_id"))
        assertEquals("d-7", logged.getValue("differences_puzzle_complete").getString("puzzle_id"))
        assertEquals("2", logged.getValue("differences_puzzle_close_click").getString("differences_found"))
    }
}
