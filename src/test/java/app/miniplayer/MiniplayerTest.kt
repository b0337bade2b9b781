package app.miniplayer

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.wav
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.startAppProcess
import amalia.embed.EmbedType
import amalia.player.AmaliaPlayer
import android.os.Looper
import androidx.compose.ui.semantics.getAllSemanticsNodes
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.donaldduck.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class MiniplayerTest {

    @After
    fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun mainActivityShowsTheMiniPlayerOfWhatThePlayerServicePlays() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav()
        backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing plays: the mini player shows nothing.
        assertEquals(emptyList<String>(), miniPlayerTexts(main))

        // The app asks the SDK's player for an episode, as the discover feed's podcast card does.
        AmaliaKoinWrapper.current().requireKoin("test").get<AmaliaPlayer>().play("731", EmbedType.PodcastSingleEmbed)
        waitFor { "Episode 1".takeIf { it in miniPlayerTexts(main) } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun miniPlayerTexts(main: MainActivity): List<String> =
        composeRoot(main.binding!!.topComposeView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap(::texts)
}
