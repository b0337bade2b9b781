package audio.fetch

import app.amalia.settings.LoggingSettings
import app.network.ApiConfig
import audio.network.AudioItemFetcher
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.ReactionResult
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class AudioItemRepositoryTest {

    private fun repository(baseUrl: String) = AudioItemRepository(
        AudioItemFetcher(
            ApiConfig(
                HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } },
                baseUrl,
                LoggingSettings(enabled = false),
            )
        )
    )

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
        val baseUrl = AudioBackendStub().use { it.baseUrl }
        val result = repository(baseUrl).fetchItem("ep-one")
        assertTrue(result.toString(), (result as Failure).e is AmaliaAudioNetworkException)
    }
}
