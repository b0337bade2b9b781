package audio.fetch

import app.amalia.settings.LoggingSettings
import app.network.ApiConfig
import audio.network.AudioConfigFetcher
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class AudioConfigLoaderTest {

    @Test
    fun settingsAreKeptUntilALaterFetchSucceeds() = runBlocking {
        AudioBackendStub().use { backend ->
            backend.settings = """{"premium_audio_decoration":{"podcast_episode":"plus","spoken_article":"voice"}}"""
            val client = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }
            val loader = AudioConfigLoader(AudioConfigFetcher(ApiConfig(client, backend.baseUrl, LoggingSettings(false))), Dispatchers.IO)

            assertEquals("plus", loader.fetchConfig()!!.premiumAudioDecoration!!.podcastEpisode)

            // A failed fetch answers null and leaves the settings fetched before.
            backend.settings = null
            assertNull(loader.fetchConfig())
            assertEquals("voice", loader.config!!.premiumAudioDecoration!!.spokenArticle)
        }
    }
}
