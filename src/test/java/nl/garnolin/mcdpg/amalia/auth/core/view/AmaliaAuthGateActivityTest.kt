package nl.garnolin.mcdpg.amalia.auth.core.view

import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.navigation2.AuthActionQueue
import authaction.PodcastAudioAction
import authcache.ResponseCache
import authresult.AuthDecision
import koinwrapper.AmaliaKoinWrapper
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
    fun withoutTheAppsProviderTheGateLetsNothingPassUnlessAllowedBefore() {
        startAppProcess()
        val episode = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/podcast/episode-1"))
        val content = PodcastAudioAction("https://127.0.0.1/audio/ep1.mp3")
        val launch = Intent().putExtra("contentType", content).putExtra("actionQueue", AuthActionQueue(arrayListOf(episode)))

        val activity = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The queued episode is not started, the gate closes, and the refusal is cached.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        val cache = AmaliaKoinWrapper.current().requireKoin("test").get<ResponseCache>()
        assertEquals(AuthDecision.NotAllowed, cache.responses[ResponseCache.key(content)])

        // An earlier Allowed answer for a podcast (another episode) holds for podcasts: the queue
        // goes without asking the provider.
        cache.responses[ResponseCache.key(content)] = AuthDecision.Allowed
        val next = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/podcast/episode-2"))
        val allowed = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, Intent()
            .putExtra("contentType", PodcastAudioAction("https://127.0.0.1/audio/ep2.mp3"))
            .putExtra("actionQueue", AuthActionQueue(arrayListOf(next)))).setup().get()
        assertEquals(next.data, shadowOf(allowed).nextStartedActivity.data)
        assertTrue(allowed.isFinishing)
    }
}
