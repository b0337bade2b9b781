/*
 * Checks the article-audio gate activity against a local audio backend stub. An article whose clip
 * has a description and a disclaimer becomes an ArticleAudioAction, which is handed with the same
 * action queue to the general auth gate. An article with only the bare clip fields gives the
 * generic audio error toast and starts nothing. Both gates finish themselves.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.articleaudio

import amalia.article.audio.AmaliaArticleAudio
import android.content.Intent
import android.net.Uri
import app.navigation2.AuthActionQueue
import app.playable.Disclaimer
import authaction.ArticleAudioAction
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
class ArticleAudioAuthGateActivityTest {

    @After
    fun forgetBackend() {
        // Cleared after each test because the system property lives on in the process after the
        // stub closes.
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun theArticlesAudioGoesOnToTheAuthGateAndAnIncompleteClipToAMessage() = AudioBackendStub().use { backend ->
        val clip = """"articleUrn":"urn:a1","audioUrl":"${backend.baseUrl}/audio/a1.mp3","durationMs":5000,"title":"Read aloud""""
        backend.articles["a1"] = """{"clip":{$clip,"descriptionHtml":"<p>Text</p>","ttsDisclaimer":{"message":"A voice","moreInfoButtonLabel":"More","moreInfoButtonLink":"https://127.0.0.1/tts"}}}"""
        // a2 has the shared clip fields only, without descriptionHtml or ttsDisclaimer.
        backend.articles["a2"] = """{"clip":{$clip}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        // The gate's spinner never ends: frames come only when asked for, so that idling ends.
        ShadowChoreographer.setPaused(true)
        val queue = AuthActionQueue(arrayListOf(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/article/a1"))))
        fun gate(article: String) = Robolectric.buildActivity(ArticleAudioAuthGateActivity::class.java,
            Intent().putExtra("mcId", article).putExtra("actionQueue", queue)).setup()

        val controller = gate("a1")
        val gate = controller.get()
        val next = nextStarted(gate)
        assertEquals(AmaliaAuthGateActivity::class.java.name, next.component!!.className)
        // Built from a1's JSON field by field: the 5000 ms duration, the description and the
        // disclaimer's message, label and link must all reach the action for the equality below to
        // hold.
        val audio = AmaliaArticleAudio("urn:a1", "Read aloud", "${backend.baseUrl}/audio/a1.mp3", 5000, "<p>Text</p>",
            true, null, null, Disclaimer("A voice", "More", "https://127.0.0.1/tts"))
        assertEquals(ArticleAudioAction(audio), next.getParcelableExtra<ArticleAudioAction>("contentType"))
        assertEquals(queue, next.getParcelableExtra<AuthActionQueue>("actionQueue"))
        assertEquals(true, gate.isFinishing)

        val incompleteController = gate("a2")
        val incomplete = incompleteController.get()
        // waitFor keeps idling the main looper, because the backend lookup runs off the main
        // thread before the toast shows.
        assertEquals(incomplete.getString(R.string.audio_error_generic), waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(incomplete).nextStartedActivity)
        assertEquals(true, incomplete.isFinishing)
        // Both controllers are taken down and the looper idled, so no lifecycle work spills into
        // the next test.
        listOf(controller, incompleteController).forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
    }
}
