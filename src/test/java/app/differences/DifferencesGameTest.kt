package app.differences

import android.graphics.PointF
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.database.PuzzleEventSource
import app.di.AppModule
import app.environment.BfmEnvironmentStore
import gamestate.Finished
import gamestate.Playing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.puzzles.PuzzlePostStub
import ui.text.ClosableScope
import java.io.File

/**
 * A differences puzzle is loaded from its post at the environment's URL; a tap beside every
 * difference finds nothing, a tap on each finds it, and the last one ends the game and records it.
 */
@RunWith(RobolectricTestRunner::class)
class DifferencesGameTest {
    @get:Rule val folder = TemporaryFolder()
    private val backend = PuzzlePostStub()

    @After fun stop() = backend.stop()

    private fun area(x: Double, y: Double) = mapOf("boundX" to x, "boundY" to y, "boundWidth" to 0.1, "boundHeight" to 0.1)

    private fun image(id: Int, url: String) = mapOf("id" to id, "imageUrl" to url, "tags" to emptyList<String>())

    @Test fun differencesFoundSolveThePuzzle() = runBlocking {
        backend.posts["d-1"] = mapOf(
            "id" to "d-1", "title" to "Zoek de verschillen", "content" to "Tik op elk verschil",
            "images" to listOf(image(1, "http://img/without.png"), image(2, "http://img/with.png")),
            "interactiveAreas" to listOf(area(0.1, 0.1), area(0.6, 0.5)),
        )
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        preferences.put(BfmEnvironmentStore.environmentKey, backend.baseUrl)
        val retrofit = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build()
        val solved = PuzzleEventSource()
        val game = DifferencesGame(ApiModule.provideContentApi(retrofit), solved, ClosableScope(Dispatchers.IO, Dispatchers.IO))

        game.load("d-1")
        val playing = game.state.value as Playing
        assertEquals("http://img/with.png", playing.metadata.drawableWithDifferences)
        assertEquals(0 to 2, playing.foundDifferences to playing.maxDifferences)

        game.click(PointF(0.4f, 0.4f))
        game.click(PointF(0.15f, 0.12f))
        game.click(PointF(0.15f, 0.12f))
        assertEquals(1, game.differencesFound())
        assertNull(solved.solvedTime("d-1"))

        game.click(PointF(0.65f, 0.55f))
        val finished = game.state.value as Finished
        assertEquals(2 to 2, finished.foundDifferences to finished.maxDifferences)
        assertEquals(finished.time, solved.solvedTime("d-1"))
        assertNull(game.job)
        game.close()
    }
}
