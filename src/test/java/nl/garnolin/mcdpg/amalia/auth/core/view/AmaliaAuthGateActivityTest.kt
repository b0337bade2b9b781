/*
 * Drives the general auth gate twice for one podcast action. Signed out, it caches NotAllowed,
 * starts nothing and finishes. After an access token is stored in preferences, a new gate ignores
 * the cached refusal, caches Allowed, launches the queued episode and finishes. The decision cache
 * comes from the audio SDK's Koin, and the preferences storage from the app's Hilt component.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.auth3.TokenStore
import app.di.AppComponent2
import app.navigation2.AuthActionQueue
import authaction.PodcastAudioAction
import authcache.ResponseCache
import authresult.AuthDecision
import dagger.hilt.internal.GeneratedComponentManager
import koinwrapper.AmaliaKoinWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AmaliaAuthGateActivityTest {

    @Test
    fun theAppsProviderLetsASignedInUserPass() {
        val app = startAppProcess()
        val episode = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/podcast/episode-1"))
        val content = PodcastAudioAction("https://127.0.0.1/audio/ep1.mp3")
        fun gate() = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, Intent()
            .putExtra("contentType", content).putExtra("actionQueue", AuthActionQueue(arrayListOf(episode)))).setup().get()
        val cache = AmaliaKoinWrapper.current().requireKoin("test").get<ResponseCache>()

        // Signed out: the queued episode is not started, the gate closes, and the refusal is cached.
        val refused = gate()
        // The decision arrives off the main thread; waiting for the cache entry and then idling
        // the main looper lets the gate act on it before the asserts.
        waitFor { cache.responses[ResponseCache.key(content)] }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthDecision.NotAllowed, cache.responses[ResponseCache.key(content)])
        assertNull(shadowOf(refused).nextStartedActivity)
        assertTrue(refused.isFinishing)

        // Signed in, the gate asks again (a refusal does not hold) and launches the queue.
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        // The access token key in preferences storage is what makes the user count as signed in
        // for the second gate.
        runBlocking { component.preferencesStorage.get().put(TokenStore.accessTokenKey, "token-1") }
        val allowed = gate()
        assertEquals(episode.data, waitFor { shadowOf(allowed).nextStartedActivity }.data)
        assertEquals(AuthDecision.Allowed, cache.responses[ResponseCache.key(content)])
        assertTrue(allowed.isFinishing)
    }
}
