package nl.garnolin.donaldduck.presentation.puzzle.memory

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import memorystate.MemoryBoardState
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
 * The memory puzzle, started as the main graph's memory_puzzle destination starts it (its
 * activity with the memory's id): its fragment loads the puzzle post (stubs/server/home) and lays
 * out each image as a pair of face-down cards; two cards turned that match are found; the last
 * pair solves the puzzle: the victory is shown, the solve told (memory_puzzle_complete) and
 * recorded as the selected profile's COMPLETED_PUZZLE event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class MemoryActivityTest {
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

    private fun image(id: Int, uri: String, vararg tags: String) = mapOf("id" to id, "imageUrl" to uri, "tags" to tags.toList())

    /** A memory whose post has a code is recorded once, under its code. */
    @Test fun thePairsAreFoundToTheEnd() {
        ShadowFirebaseAnalytics.logged.clear()
        solve("m-1", "code" to "memo-1")
        val dao = component.profileInformationDatabase.get().customizationDao
        val event = runBlocking { dao.findByTarget("memo-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        assertEquals(0, runBlocking { dao.findByTarget("m-1") }.size)
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "memory_puzzle_complete" } } }
        assertEquals("m-1", ShadowFirebaseAnalytics.logged.first { it.first == "memory_puzzle_complete" }.second!!.getString("puzzle_id"))
    }

    /** The memory [id] (with [extra] fields of its post) played to its end: the victory shown. */
    private fun solve(id: String, vararg extra: Pair<String, String>) {
        backend.addPost(mapOf("id" to id, "images" to listOf(image(1, "http://img/a.png"), image(2, "http://img/b.png"), image(3, "http://img/back.png", "card_back"))) + extra)
        selectProfile()
        val intent = Intent(context, MemoryActivity::class.java).putExtra("memoryId", id)
        val activity = Robolectric.buildActivity(MemoryActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as MemoryFragment
        val game = fragment.viewModel.timer

        waitFor { true.takeIf { fragment.viewModel.uiState.value is MemoryBoardState } }
        val board = fragment.viewModel.uiState.value as MemoryBoardState
        assertEquals(listOf(4), board.pieces.map { it.size })
        // Each pair's two cards turned, as the board reports the taps; the game resolves them.
        for (card in listOf("http://img/a.png", "http://img/b.png")) {
            val places = game.board.flatMapIndexed { row, cards -> cards.indices.filter { cards[it].id == card }.map { row to it } }
            places.forEach { (row, column) -> game.flip(row, column) }
            waitFor { true.takeIf { game.board.flatten().filter { it.id == card }.all { it.complete } } }
        }
        val binding = fragment.requireView()
        waitFor { true.takeIf { binding.findViewById<View>(R.id.victory_view)!!.visibility == View.VISIBLE } }
    }
}
