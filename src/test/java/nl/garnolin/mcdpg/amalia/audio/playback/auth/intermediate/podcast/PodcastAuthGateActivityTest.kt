/*
 * Checks the podcast gate activity against the audio backend stub. For a known podcast, it passes
 * the audio URL of the episode with the latest publication time to the general auth gate, as a
 * PodcastAudioAction with the same action queue. For an unknown podcast id, it shows the generic
 * audio error toast and starts nothing. Both gates finish.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.content.Intent
import android.net.Uri
import app.navigation2.AuthActionQueue
import authaction.PodcastAudioAction
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class PodcastAuthGateActivityTest {

    @After
    fun forgetBackend() {
        // Cleared after each test because the system property lives on after the stub closes.
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun thePodcastsLatestEpisodeGoesOnToTheAuthGateAndAnUnknownPodcastToAMessage() = AudioBackendStub().use { backend ->
        backend.episodes["1"] = """{"podcastEpisode":{"id":"1","publicationTimeStampMs":2000,"audioUrl":"${backend.baseUrl}/audio/new.mp3"}}"""
        backend.episodes["2"] = """{"podcastEpisode":{"id":"2","publicationTimeStampMs":1000,"audioUrl":"${backend.baseUrl}/audio/old.mp3"}}"""
        // Episode 1 is the newer one (timestamp 2000 against 1000), and its new.mp3 URL is what
        // the action must carry below.
        backend.podcasts["p1"] = listOf("2", "1")
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        // The gate shows a spinner that never ends: frames (each of which moves the looper's clock
        // on) come only when asked for, so that idling the looper ends.
        ShadowChoreographer.setPaused(true)
        val queue = AuthActionQueue(arrayListOf(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/podcast/p1"))))
        fun gate(podcast: String) = Robolectric.buildActivity(PodcastAuthGateActivity::class.java,
            Intent().putExtra("podcastIntent", podcast).putExtra("actionQueue", queue)).setup()

        val controller = gate("p1")
        val gate = controller.get()
        // nextStarted polls until the gate, after its backend lookup, starts the next activity.
        val next = nextStarted(gate)
        assertEquals(AmaliaAuthGateActivity::class.java.name, next.component!!.className)
        assertEquals(PodcastAudioAction("${backend.baseUrl}/audio/new.mp3"), next.getParcelableExtra<PodcastAudioAction>("contentType"))
        assertEquals(queue, next.getParcelableExtra<AuthActionQueue>("actionQueue"))
        assertEquals(true, gate.isFinishing)

        // p2 was never registered with the stub, which makes it the unknown case.
        val unknownController = gate("p2")
        val unknown = unknownController.get()
        assertEquals(unknown.getString(R.string.audio_error_generic), waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(unknown).nextStartedActivity)
        assertEquals(true, unknown.isFinishing)
        // Both activities are taken through pause, stop and destroy, and then the looper is idled
        // to run what that posts.
        listOf(controller, unknownController).forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
    }
}
