/*
 * Points the app's start at a stub audio backend through a system property, then takes the item
 * repository from Koin. One test fetches an episode, clears the stub and still gets its id, so
 * that second lookup must come from the cache. The other closes the stub before the call and
 * expects an audio network failure.
 */
package audio.fetch

import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.ReactionResult
import stubs.audio.AudioBackendStub

/** The audio SDK's item repository, as the app's start installs it with the audio backend's URL. */
@RunWith(RobolectricTestRunner::class)
class AudioItemRepositoryTest {

    /**
     * Cleared so that a later start does not read the URL of an earlier stub.
     */
    @After fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    private fun repository(baseUrl: String): AudioItemRepository {
        // Set before startAppProcess, whose start installs the repository with this URL.
        System.setProperty("amalia.baseUrl", baseUrl)
        startAppProcess()
        return KoinJavaComponent.getKoin().get()
    }

    @Test
    fun podcastEpisodeIsFetchedFromTheBackendOnceAndThenServedFromTheCache() = runBlocking {
        AudioBackendStub().use { backend ->
            backend.episodes["ep-one"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","durationMs":2000,"audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
            val repository = repository(backend.baseUrl)

            val item = repository.fetchItem("ep-one") as ReactionResult.Success
            assertEquals("Episode 1", item.value.data!!.title)
            assertEquals(2000L, item.value.data!!.durationMs)

            backend.episodes.clear()
            assertEquals(ReactionResult.Success("731"), repository.fetchItemId("ep-one"))
            // Digits only: taken as the id without asking the backend.
            assertEquals(ReactionResult.Success("42"), repository.fetchItemId("42"))
        }
    }

    @Test
    fun unreachableBackendIsAnAudioNetworkFailure() = runBlocking {
        // use closes the stub on return, so the URL it leaves behind has no server answering.
        val baseUrl = AudioBackendStub().use { it.baseUrl }
        val result = repository(baseUrl).fetchItem("ep-one")
        assertTrue(result.toString(), (result as Failure).e is AmaliaAudioNetworkException)
    }
}
