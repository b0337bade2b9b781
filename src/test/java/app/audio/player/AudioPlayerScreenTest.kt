package app.audio.player

import amalia.embed.EmbedType
import amalia.player.AmaliaPlayer
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.runUntil
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.wav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.PlaybackRepository
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class AudioPlayerScreenTest {

    @After
    fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun mainActivitysPlayerSlotShowsThePlayerWhoseControlsActOnThePlayerService() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav()
        backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val koin = AmaliaKoinWrapper.current().requireKoin("test")

        // The app asks the SDK's player for an episode, as the discover feed's podcast card does.
        koin.get<AmaliaPlayer>().play("731", EmbedType.PodcastSingleEmbed)
        runUntil { button(main, "Pauzeren") != null }
        assertTrue("Episode 1" in playerNodes(main).flatMap(::texts))

        // Its pause button pauses the service's player; its play button then shows.
        click(button(main, "Pauzeren")!!)
        runUntil { button(main, "Afspelen") != null }
        assertEquals(false, koin.get<PlaybackRepository>().state.value!!.isPlaying)

        // Its close button closes the player screen.
        click(button(main, "Sluiten")!!)
        runUntil { playerNodes(main).none { "Episode 1" in texts(it) } }
        assertTrue(playerNodes(main).none { "Episode 1" in texts(it) })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun playerNodes(main: MainActivity): List<SemanticsNode> =
        composeRoot(main.binding!!.bottomComposeView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun button(main: MainActivity, label: String): SemanticsNode? = playerNodes(main).firstOrNull {
        label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
            it.config.getOrNull(SemanticsActions.OnClick) != null
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
