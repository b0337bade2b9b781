/*
 * Drives PlaybackRequestHandler.checkAuthorization twice on the same content, with an AuthProvider
 * whose answer the test changes between the calls. The handler is built from real collaborators on
 * unconfined dispatchers. The content repository and the playable store throw on any access, so
 * the check must not read them for the test to pass. After each call the test reads the shared
 * ResponseCache directly and counts how often the callback ran.
 */
package app.playback.request

import app.amalia.settings.LoggingSettings
import app.audio.core.CoreSettings
import app.audio.player.PlayerSettings
import app.audio.player.SessionSettings
import app.content.repository.ContentRepository
import app.edition.sync.PlayableConfig
import app.edition.sync.PlayableController
import app.network.ApiConfig
import app.playback.settings.PlaybackSettings
import audio.network.AudioItemFetcher
import authaction.PodcastAudioAction
import authcache.ResponseCache
import authprovider.AuthProvider
import authresult.AuthDecision
import episodes.AmaliaPlayableFactory
import episodes.AmaliaPodcastRepository
import errors.PlaybackErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playable.PlayableStore
import playback.podcast.PodcastIntentResolver
import player.PlayerCoordinator
import theme.ThemeColor

/** The handler's auth check caches each decision under the content's key and calls back only when allowed. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRequestHandlerTest {

    @Test
    fun bothDecisionsAreCachedAndOnlyAllowedCallsBack() = runBlocking {
        // The provider lambda captures this var, so each later assignment changes what the next
        // authorization check is told.
        var decision = AuthDecision.NotAllowed
        // The same cache instance goes into the handler and is read by the assertions under
        // ResponseCache.key(content).
        val cache = ResponseCache()
        // A real resolver over a real HTTP fetcher, so the PlayableLoader is built as the handler
        // expects.
        val resolver = PodcastIntentResolver(AmaliaPodcastRepository(AudioItemFetcher(ApiConfig(HttpClient(OkHttp), "http://127.0.0.1:1", LoggingSettings(enabled = false)))), AmaliaPlayableFactory(), PlaybackErrorMapper())
        val handler = PlaybackRequestHandler(
            object : ContentRepository { override val dataSource get() = error("unused") },
            SessionSettings(), Dispatchers.Unconfined, Dispatchers.Unconfined, cache,
            AmaliaAuthCoreModule(AuthProvider { decision }),
            PlayableLoader(resolver, CoreSettings(), SessionSettings(), PlayerSettings()),
            PlaybackContext(Dispatchers.Unconfined, object : PlayerCoordinator {
                // A coordinator that ignores play and connects to nothing, so no playback can
                // start from this test.
                override suspend fun play(playable: app.playable.AmaliaAudioPlayable, start: model.PlaybackStart) {}
                override fun connect(playable: app.playable.AmaliaAudioPlayable) = null
            }),
            AmaliaAudioPlaybackModule(0, ThemeColor(0), ThemeColor(0), {}, false),
            PlayableController(object : PlayableStore { override val playables get() = error("unused") }, PlayableConfig(), Dispatchers.Unconfined),
            PlaybackSettings()
        )
        val content = PodcastAudioAction("https://example.org/ep.mp3")
        // Counts callback invocations across both checks.
        var calls = 0
        handler.checkAuthorization(content) { calls++ }
        // The refusal is stored as well, not only a grant.
        assertEquals(AuthDecision.NotAllowed, cache.responses[ResponseCache.key(content)])
        // No callback on a refusal.
        assertEquals(0, calls)
        // Flipped after the first check: the second check must ask the provider again rather than
        // stop at the cached NotAllowed.
        decision = AuthDecision.Allowed
        handler.checkAuthorization(content) { calls++ }
        // The cached entry under the same key is now overwritten with Allowed.
        assertEquals(AuthDecision.Allowed, cache.responses[ResponseCache.key(content)])
        // One call in total: the callback ran only for the allowed check.
        assertEquals(1, calls)
    }
}
