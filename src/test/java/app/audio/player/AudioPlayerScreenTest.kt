package app.audio.player

import amalia.embed.EmbedType
import amalia.player.AmaliaPlayer
import android.os.Looper
import android.view.View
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
import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.wav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import playable.FiniteFraction
import playback.PlaybackRepository
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class AudioPlayerScreenTest {

    @After
    fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun aTapOnTheMiniPlayerOpensThePlayerWhoseControlsActOnThePlayerService() = AudioBackendStub().use { backend ->
        // Ten minutes long, so that it still plays when the pause button is tapped.
        backend.audioFiles["ep1.wav"] = wav(600)
        backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        startAppProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing plays: the mini player shows nothing.
        assertEquals(emptyList<String>(), nodes(main.binding!!.topComposeView).flatMap(::texts))
        val koin = AmaliaKoinWrapper.current().requireKoin("test")
        // The player's clock is Robolectric's, which each frame that Compose asks for moves on (15 ms
        // by default), and at each step the player plays all it has loaded (ShadowAudioTrack takes
        // all it is given at once), up to its end in a few frames: from here frames take no time,
        // and the clock moves only in runUntil's steps, up to the pause button's tap.
        ShadowChoreographer.setFrameDelay(Duration.ZERO)

        // The app asks the SDK's player for an episode, as the discover feed's podcast card does:
        // the mini player shows it, the player slot nothing until the mini player is tapped.
        koin.get<AmaliaPlayer>().play("731", EmbedType.PodcastSingleEmbed)
        runUntil { miniPlayer(main) != null }
        val mini = miniPlayer(main)!!
        assertTrue(playerNodes(main).none { "Episode 1" in texts(it) })
        click(mini)
        waitFor { "Episode 1".takeIf { it in playerNodes(main).flatMap(::texts) } }
        // One episode: nothing before or after it to skip to.
        assertTrue(SemanticsProperties.Disabled in button(main, "Volgende")!!.config)

        // Its pause button, shown while it plays, pauses the service's player: its play button
        // then shows, and the item stays where it was paused.
        runUntil { button(main, "Pauzeren") != null }
        click(button(main, "Pauzeren")!!)
        waitFor { button(main, "Afspelen") }
        val paused = koin.get<PlaybackRepository>().state.value!!
        assertEquals(false, paused.isPlaying)
        assertTrue((paused.progress as FiniteFraction).fraction < 1f)

        // Its close button goes back to the mini player.
        click(button(main, "Sluiten")!!)
        waitFor { playerNodes(main).none { "Episode 1" in texts(it) }.takeIf { it } }
        assertTrue(miniPlayer(main) != null)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun playerNodes(main: MainActivity): List<SemanticsNode> = nodes(main.binding!!.bottomComposeView)

    private fun nodes(view: View): List<SemanticsNode> =
        composeRoot(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun miniPlayer(main: MainActivity): SemanticsNode? = nodes(main.binding!!.topComposeView)
        .firstOrNull { "Episode 1" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun button(main: MainActivity, label: String): SemanticsNode? = playerNodes(main).firstOrNull {
        label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
            it.config.getOrNull(SemanticsActions.OnClick) != null
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
