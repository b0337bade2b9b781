/*
 * Composes the duration row, the disclaimer item, the vodcast video toggle and the full player
 * content directly in a Robolectric activity. It then inspects the resulting semantics nodes
 * through the nodes and texts helpers. Each composable gets the current composer and 0 as its last
 * two arguments. Colors are passed as the Long of Color.Black's packed value. Clicks are triggered
 * by invoking a node's OnClick action directly, and the lambdas handed in record what they
 * receive.
 */
package app.player.audio

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import app.playable.Disclaimer
import app.playback.actions.VideoMode
import theme.AudioTheme
import theme.LocalAudioTheme
import app.playback.actions.ReadyState
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import org.junit.Assert.assertEquals
import org.junit.Test
import nl.garnolin.donaldduck.run.startAppProcess
import app.di.AppComponent2
import nl.garnolin.donaldduck.DonaldDuckApp
import app.theme.CurrentAudio
import app.theme3.AudioColors
import app.theme3.CurrentAudioTheme
import app.ui.video.VideoInfo
import controls.AudioControl
import controls.PlayPauseControl
import labels.PlaybackLabel
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The player's duration row, disclaimer row, video toggle and their page (README: reached by nothing), composed by hand as their compiled form asks. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerUiTest {
    /**
     * A fresh activity per test instance, used by the first three tests. The player page test
     * builds its own after starting the app process.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test fun theDurationRowShowsTheTimePlayedAndTheTimeLeftAndReadsOutTheirDescriptions() {
        // An elapsed duration of 60_000 ms with text "1:00" and description "1 minuut", and a
        // remaining duration of 120_000 ms with "2:00" and "2 minuten".
        val state = ReadyState(
            "", "Aflevering 1", true, emptyList(),
            elapsedDuration = AmaliaAccessibleDuration(60_000, "1:00", "1 minuut"),
            remainingDuration = AmaliaAccessibleDuration(120_000, "2:00", "2 minuten"),
        )
        activity.setContent { DurationRow(state, Color.Black.value.toLong(), Modifier, currentComposer, 0) }
        // Keeps only nodes with text, so layout containers drop out and the two time labels remain
        // in tree order.
        val nodes = nodes(activity).filter { texts(it).isNotEmpty() }
        // The remaining time is shown with a leading minus, "-2:00", while elapsed is shown as
        // given.
        assertEquals(listOf(listOf("1:00"), listOf("-2:00")), nodes.map(::texts))
        // The spoken descriptions stay exactly as given, without the minus, in the same node
        // order.
        assertEquals(
            listOf(listOf("1 minuut"), listOf("2 minuten")),
            nodes.map { it.config.getOrNull(SemanticsProperties.ContentDescription) },
        )
    }

    @Test fun theDisclaimerRowShowsItsMessageAndItsMoreInfoOpensItsUrl() {
        val opened = mutableListOf<String>()
        val disclaimer = Disclaimer("Deze stem is gemaakt met AI.", "Meer info", "https://example.test/ai")
        // The link callback records each URL it is given.
        activity.setContent { NowPlayingItem(Color.Black.value.toLong(), disclaimer, { opened += it }, Modifier, currentComposer, 0) }
        val nodes = nodes(activity)
        // Across all nodes, exactly the message and then the link label, with no other text.
        assertEquals(listOf("Deze stem is gemaakt met AI.", "Meer info"), nodes.flatMap(::texts))
        // Invokes the click on the node holding the link label; the double bang fails the test if
        // that node has no action.
        nodes.single { "Meer info" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one open, with the disclaimer's own URL.
        assertEquals(listOf("https://example.test/ai"), opened)
    }

    @Test fun theVideoToggleOfAVodcastWithoutItsVideoTurnsItOn() {
        val calls = mutableListOf<String>()
        // The video mode is DISABLED, so the toggle is expected to offer turning the video on.
        val state = ReadyState("", "Aflevering 1", true, emptyList(), videoMode = VideoMode.DISABLED)
        activity.setContent {
            CompositionLocalProvider(LocalAudioTheme provides AudioTheme(lightColorScheme())) {
                VodcastVideoToggle(state, { calls += "on" }, { calls += "off" }, Modifier, currentComposer, 0)
            }
        }
        // The toggle must be the only clickable node.
        val button = nodes(activity).single { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(listOf("Video aanzetten"), button.config.getOrNull(SemanticsProperties.ContentDescription))
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Only the turn-on callback ran; the turn-off one was never called.
        assertEquals(listOf("on"), calls)
    }

    @Test fun thePlayerPageShowsTheEpisodesTitleAndItsPlayButtonCallsItsCallback() {
        val clicked = mutableListOf<AudioControl>()
        val state = ReadyState("", "Aflevering 1", false, listOf(PlayPauseControl))
        val black = Color.Black.value.toLong()
        // AudioColors takes thirteen Long colors; all are black here.
        val colors = AudioColors(black, black, black, black, black, black, black, black, black, black, black, black, black)
        // The video owner state comes from the started app's component, which is why this test
        // starts the app process.
        val owner = ((startAppProcess() as DonaldDuckApp).generatedComponent() as AppComponent2).videoOwnerState()
        // Built after the app process starts, and used in place of the class's activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalAudioTheme provides AudioTheme(lightColorScheme()), CurrentAudio provides CurrentAudioTheme(colors)) {
                // The lambda that records an AudioControl is the one the play button is expected
                // to call; every other callback is a no-op.
                AudioPlayerContent(
                    state, 0, 0, {}, {}, {}, { clicked += it }, {}, {}, emptyList(), emptyList(), {}, {}, false, {}, {}, {},
                    false, false, {}, {}, object : VideoInfo {}, owner, currentComposer, 0,
                )
            }
        }
        // The header's rows that only hold their room are laid out but not placed.
        assertEquals(1, nodes(activity).count { it.layoutInfo.isPlaced && "Aflevering 1" in texts(it) })
        // The expected description is read from PlaybackLabel.Play's string resource, so the test
        // follows that resource's text.
        val play = activity.getString(PlaybackLabel.Play.resId)
        nodes(activity).single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(play) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The play button reports PlayPauseControl, the only control in the state's list.
        assertEquals(listOf<AudioControl>(PlayPauseControl), clicked)
    }
}
