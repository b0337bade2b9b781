package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import android.content.Intent
import android.net.Uri
import app.navigation2.AuthActionQueue
import authaction.PodcastAudioAction
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.audio.AudioBackendStub

/**
 * The audio SDK's podcast gate, opened with the extras it reads: it finds the podcast's latest
 * episode at the audio backend and hands it, with the queue, to the auth gate.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastAuthGateActivityTest {
    private val backend = AudioBackendStub()

    @Before fun start() {
        forgetAppProcess()
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        createAppProviders()
    }

    @After fun stop() {
        backend.close()
        System.clearProperty("amalia.baseUrl")
    }

    private fun open(podcastId: String, queue: AuthActionQueue) = Robolectric.buildActivity(
        PodcastAuthGateActivity::class.java,
        Intent().putExtra("podcastIntent", podcastId).putExtra("actionQueue", queue),
    ).setup().get()

    @Test
    fun theLatestEpisodeGoesToTheAuthGateAndAnUnknownPodcastIsTold() {
        backend.episodes["ep-1"] = """{"podcastEpisode":{"id":"ep-1","audioUrl":"${backend.baseUrl}/audio/ep1.wav","publicationTimeStampMs":1000}}"""
        backend.episodes["ep-2"] = """{"podcastEpisode":{"id":"ep-2","audioUrl":"${backend.baseUrl}/audio/ep2.wav","publicationTimeStampMs":2000}}"""
        backend.podcasts["show-1"] = listOf("ep-1", "ep-2")
        val queue = AuthActionQueue(arrayListOf(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/podcast/show-1"))))

        val gate = open("show-1", queue)
        val next = nextStarted(gate)
        assertEquals(AmaliaAuthGateActivity::class.java.name, next.component!!.className)
        assertEquals(PodcastAudioAction("${backend.baseUrl}/audio/ep2.wav"), next.getParcelableExtra("contentType", PodcastAudioAction::class.java))
        assertTrue(gate.isFinishing)

        val unknown = open("show-9", queue)
        waitFor { unknown.isFinishing.takeIf { it } }
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("Er ging iets mis bij het laden van de audio.", ShadowToast.getTextOfLatestToast())
    }
}
