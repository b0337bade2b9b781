/*
 * Composes each content that ResultContent returns into a Robolectric ComponentActivity, then
 * checks what it shows through the semantics nodes that nodes(activity) collects and texts reads.
 * JUnit makes a new instance per test, so each test sets up its own activity and calls setContent
 * once with PaddingValues().
 */
package achievements.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.WindowCompat
import app.badges.Sequential
import app.comic.model.Coordinate
import app.comic.model.SimpleClickArea
import app.compose.screens.ViewState
import app.items.TargetItem
import app.privovan.result.Success
import app.systembars.BarAppearance
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.text.LiteralText

/** The two contents of ResultContent, each composed with the data the test gives. */
@RunWith(RobolectricTestRunner::class)
class ResultContentTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Builds a click area spanning left to right horizontally and 0 to 40 vertically; for example,
     * area(50f, 90f) covers 50..90.
     */
    private fun area(left: Float, right: Float) = SimpleClickArea(Coordinate(left, 0f), Coordinate(right, 40f))

    @Test fun theStripShowsTheItemsWithBoundsNumberedInSequenceAndATappedMarkerGivesItsItem() {
        // Item 2 is found but has no bounds, so it must get no marker.
        val unplaced = TargetItem(2, null, null, null, found = true)
        val next = TargetItem(3, area(50f, 90f), null, null, found = false)
        val items = persistentListOf(TargetItem(1, area(0f, 40f), null, null, true), unplaced, next, TargetItem(4, area(100f, 140f), null, null, false))
        val clicked = mutableListOf<TargetItem>()
        // Each item passed to the tap callback is added to clicked, which the test reads after the
        // tap.
        val content = ResultContent(null, {}, Success(items), "Speurtocht", { clicked += it }, {}, {}, Sequential)
        activity.setContent { content(PaddingValues()) }

        val shown = nodes(activity)
        // A marker is found by its TestTag, which equals the item's id as text.
        fun marker(id: String) = shown.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == id }
        assertTrue(shown.any { "Speurtocht" in texts(it) })
        // The found one by its place, each unfound one by the first unfound's; no marker for the item without bounds.
        assertEquals(listOf(listOf("0"), listOf("1"), listOf("1")), listOf("1", "3", "4").map { texts(marker(it)!!) })
        assertEquals(null, marker("2"))
        // Runs the marker's OnClick action directly, with no touch input.
        marker("3")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(next), clicked)
    }

    @Test fun theProfileEditContentShowsTheStateAndSetsTheBarsAppearance() {
        val state = ViewState(null, null, LiteralText("Guus"), LiteralText("1-2-2015"), LiteralText("Opslaan"), isActionEnabled = true)
        // The first argument is the bar appearance and the state is a ViewState; the remaining
        // lambdas are unused here.
        val content = ResultContent(BarAppearance.Light, state, {}, {}, {}, {}, {}, {})
        activity.setContent { content(PaddingValues()) }

        val shown = nodes(activity)
        fun field(text: String) = shown.any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text }
        assertTrue(field("Guus") && field("1-2-2015"))
        assertTrue(shown.any { "Opslaan" in texts(it) })
        // The Light appearance must show up as light status bars in the window's insets
        // controller.
        assertTrue(WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
    }
}
