package app.wordfinder2

import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.environment.BfmEnvironmentStore
import dagger.hilt.internal.GeneratedComponentManager
import game.state2.Finished
import game.state2.Playing
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profiles.ProfileRepositoryImpl
import stubs.home.HomeBackendServer
import workqueue.forgetWorkManager

/**
 * The word finder's view model, as the view-model component builds it for a screen with the
 * puzzle's arguments: it loads its puzzle post (its letter grid and words: stubs/server/home); a
 * drag along a word finds it, and the last word found solves the puzzle, which is told
 * (woordzoeker_complete) and recorded as the selected profile's COMPLETED_PUZZLE event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class WordSearchViewModelTest {
    private val backend = HomeBackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2

    class Screen : BaseFragment(0, 2)

    @Before fun start() {
        forgetStartup()
        createAppProviders()
    }

    @After fun stop() {
        backend.close()
        forgetStartup()
    }

    private fun forgetStartup() {
        forgetWorkManager()
        forgetAppStartup()
    }

    private fun word(id: String, title: String, x: Int, y: Int) =
        mapOf("id" to id, "title" to title, "meta" to mapOf("direction" to "EAST", "location" to mapOf("x" to x, "y" to y)))

    @Test fun wordsAreFoundAndTheSolvedPuzzleIsToldAndRecorded() {
        ShadowFirebaseAnalytics.logged.clear()
        backend.addPost(mapOf("id" to "w-1", "content" to "CAT\nXOX\nDOG", "objectives" to listOf(word("1", "CAT", 0, 0), word("2", "DOG", 0, 2))))
        runBlocking {
            component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend.baseUrl)
            (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val screen = Screen().apply { arguments = bundleOf("puzzleId" to "w-1", "hasTimer" to "true") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val store = ViewModelStore()
        val viewModel = ViewModelProvider.create(store, screen.defaultViewModelProviderFactory, screen.defaultViewModelCreationExtras)[WordSearchViewModel::class.java]
        fun <T> shown(read: (Any?) -> T?): T {
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); read(viewModel.uiState.value)?.let { return it }; Thread.sleep(20) }
            error("not shown")
        }
        // As the grid's touch listener does: the letters the finger moves onto, then the release.
        fun drag(row: Int) = runBlocking {
            (0..2).forEach { viewModel.updatePuzzleState(row, it, "") }
            viewModel.timer.checkCompletion()
        }

        val grid = shown { it as? Playing }.board.map { row -> row.joinToString("") { it.letter } }
        assertEquals(listOf("CAT", "XOX", "DOG"), grid)
        drag(0)
        assertEquals(listOf("CAT" to true, "DOG" to false), shown { (it as? Playing)?.takeIf { p -> p.words[0].second } }.words)
        drag(2)
        shown { it as? Finished }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("w-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        repeat(100) { if (ShadowFirebaseAnalytics.logged.none { it.first == "woordzoeker_complete" }) Thread.sleep(20) }
        assertEquals("w-1", ShadowFirebaseAnalytics.logged.first { it.first == "woordzoeker_complete" }.second!!.getString("puzzle_id"))
        store.clear()
    }
}
