/*
 * Renders two player composables with test data in a Robolectric ComponentActivity: the queue
 * sheet from renderQueue, under a CurrentAudio theme, and PlayerComponents.ActionsRow. Each test
 * calls setContent on the activity and collects the semantics nodes with nodes(activity). It
 * checks their texts and content descriptions, then fires OnClick actions through click and
 * compares what the handlers recorded.
 */
package app.audio.player

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.model.Speed
import app.playback.actions.ActionType
import app.playback.actions.CurrentAudioQueueItem
import app.playback.actions.ReadyState
import app.theme.CurrentAudio
import app.theme3.AudioColors
import app.theme3.CurrentAudioTheme
import app.util3.PlayerComponents
import audio.playback.queue.renderQueue
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The full player's parts that no file composes (README: reached by nothing),
 * each shown through its own composable with data the test gives: the queue sheet and the action
 * bar.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerPartsTest {
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * activity that is already set up.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Calls the node's OnClick lambda directly rather than simulating a touch. config[...] throws
     * if the node has no OnClick, and !! fails if the action is null.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun theQueueSheetShowsThePlayingItemAndTheQueueAndPlaysATappedItem() {
        // Of the three items, only the second passes true as its last argument, and it is the only
        // one whose row gets the "Premium" description asserted below.
        val playing = CurrentAudioQueueItem("1", "", "Aflevering 1", false)
        val next = CurrentAudioQueueItem("2", "", "Aflevering 2", true)
        val last = CurrentAudioQueueItem("3", "", "Aflevering 3", false)
        val state = ReadyState("", "Aflevering 1", true, emptyList(), listOf(next, last), playing)
        val tapped = mutableListOf<CurrentAudioQueueItem>()
        // Color.value is a packed ULong, and toLong keeps its raw bits. The theme only needs
        // thirteen colour values, so plain black and white fill every slot.
        val black = Color.Black.value.toLong()
        val white = Color.White.value.toLong()
        val colors = AudioColors(black, black, white, white, white, white, black, black, black, white, white, white, black)
        activity.setContent {
            CompositionLocalProvider(CurrentAudio provides CurrentAudioTheme(colors)) {
                // Each tap appends the tapped item, which lets the test check both how many
                // callbacks fired and which item each one received.
                renderQueue(state, R.drawable.mcdpg_current_audio_live, { tapped += it })
            }
        }
        // The flattened texts must come in this order: the playing header, the playing title, the
        // "Hierna" header, then the queue in list order.
        val nodes = nodes(activity)
        assertEquals(
            listOf("Nu aan het afspelen", "Aflevering 1", "Hierna", "Aflevering 2", "Aflevering 3"),
            nodes.flatMap(::texts),
        )
        // Only the queued premium item carries the premium icon; the playing item is no row to tap.
        assertEquals(listOf("Premium"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // single throws if no node, or more than one node, contains the text, so this check also
        // proves the playing title appears exactly once.
        assertTrue(nodes.single { "Aflevering 1" in texts(it) }.config.getOrNull(SemanticsActions.OnClick) == null)
        click(nodes.single { "Aflevering 3" in texts(it) })
        // A single tap on the last row gives exactly one callback, carrying the same item object
        // that was queued.
        assertEquals(listOf(last), tapped)
    }

    @Test fun theActionBarShowsTheSpeedAndItsButtonsCallTheirHandlers() {
        val clicks = mutableListOf<String>()
        activity.setContent {
            PlayerComponents.ActionsRow(
                Speed("1.5"), { clicks += "speed" }, { clicks += "queue" },
                listOf(ActionType.SPEED_BUTTON, ActionType.QUEUE_ICON), listOf(ActionType.SPEED_BUTTON),
                Color.Black, Color.White, Modifier,
            )
        }
        // Only clickable nodes are kept. The speed button exposes "1.5x", built from Speed("1.5"),
        // and the queue icon exposes no text.
        val buttons = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(listOf(listOf("1.5x"), emptyList()), buttons.map(::texts))
        // Clicks follow node order, so the expected ["speed", "queue"] also shows that the speed
        // button comes before the queue icon.
        buttons.forEach(::click)
        assertEquals(listOf("speed", "queue"), clicks)
    }
}
