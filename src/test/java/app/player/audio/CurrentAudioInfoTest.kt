/*
 * Composes showAudioSeriesRow and showCurrentAudioHeader directly under a CurrentAudio theme. It
 * then checks the clickable nodes: their texts, test tags, click labels, and which ClickAction
 * each one runs. Each composable gets the current composer and 0 as its last two arguments. Colors
 * are passed as Long values of packed Color values.
 */
package app.player.audio

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.playback.actions.TypeTagKind
import app.theme.CurrentAudio
import app.theme3.AudioColors
import app.theme3.CurrentAudioTheme
import callbacks.ClickAction
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The player's title row (README: reached by nothing), composed by hand as its compiled form asks:
 * an episode's title behind its type tag, its series name, and their clicks.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentAudioInfoTest {
    @Test fun theTitleRowShowsTheEpisodeBehindItsTagAndItsTextsCallTheirClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val black = Color.Black.value.toLong()
        val white = Color.White.value.toLong()
        // The thirteen colors AudioColors takes, set to a mix of black and white.
        val colors = AudioColors(black, black, white, white, white, white, black, black, black, white, white, white, black)
        activity.setContent {
            CompositionLocalProvider(CurrentAudio provides CurrentAudioTheme(colors)) {
                // The arguments are the tint, the same live drawable twice, the title, a REPLICA
                // tag, the series name, the number 1, and one ClickAction each for the title and
                // the series.
                showAudioSeriesRow(
                    black, R.drawable.mcdpg_current_audio_live, R.drawable.mcdpg_current_audio_live, "Aflevering 1",
                    TypeTagKind.REPLICA, "De Podcast", 1, ClickAction { clicks += "title" },
                    ClickAction { clicks += "series" }, Modifier, currentComposer, 0,
                )
            }
        }
        // Clickable nodes in tree order: the title row first, then the series row.
        val rows = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The title's inline tag stands as one placeholder character in front of it.
        assertEquals(listOf(listOf("\ufffdAflevering 1"), listOf("De Podcast")), rows.map(::texts))
        // Each row carries its own test tag and click label, paired in that same order.
        assertEquals(
            listOf("CurrentAudioPageAudioTitle" to "Aflevering openen", "CurrentAudioPageSeriesName" to "Serie openen"),
            rows.map { it.config[SemanticsProperties.TestTag] to it.config[SemanticsActions.OnClick].label },
        )
        // Invoking the rows in order must record "title" then "series", so each text calls its own
        // action and not the other's.
        rows.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf("title", "series"), clicks)
    }
    /**
     * With TypeTagKind.NONE the title is expected without the tag's placeholder character.
     */
    @Test fun theHeaderShowsTheEpisodeOnceAndItsTitleCallsTheCallersClick() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val black = Color.Black.value.toLong()
        // All thirteen colors are black, since only texts and clicks are checked here.
        val colors = AudioColors(black, black, black, black, black, black, black, black, black, black, black, black, black)
        activity.setContent {
            CompositionLocalProvider(CurrentAudio provides CurrentAudioTheme(colors)) {
                showCurrentAudioHeader(
                    "Aflevering 1", "De Podcast", TypeTagKind.NONE, 0, 0, ClickAction { clicks += "title" },
                    ClickAction { clicks += "series" }, Modifier, currentComposer, 0,
                )
            }
        }
        // The rows that only hold their room are laid out but not placed.
        val shown = nodes(activity).filter { it.layoutInfo.isPlaced && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Only one placed title and one placed series name, though the header lays out more rows.
        assertEquals(listOf(listOf("Aflevering 1"), listOf("De Podcast")), shown.map(::texts))
        // Only the first placed node, the title, is clicked.
        shown.first().config[SemanticsActions.OnClick].action!!.invoke()
        // The series action was not run by that click.
        assertEquals(listOf("title"), clicks)
    }
}
