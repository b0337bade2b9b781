/*
 * Renders a toggle row and a navigation row through AppearanceItemRenderer inside a LazyColumn,
 * with its enable flag false, then reads the semantics tree. Only the toggle row is marked
 * disabled, and tapping the navigation row hands that row's UiState to the click callback. Rows
 * are looked up by the first text of each clickable node.
 */
package app.profile.appearance

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.profile3.NavigationItem
import app.profile3.PushSetting
import app.profile3.SettingsDestination
import app.profile3.ToggleItem
import app.profile3.UiState
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.text.LiteralText
import ui.text.NoneText

/** The settings rows' renderer: enableAction turns the toggle rows off, and only them. */
@RunWith(RobolectricTestRunner::class)
class AppearanceItemRendererTest {
    @Test fun enableActionOffDisablesTheToggleRowAloneAndOtherRowsForwardTheirTap() {
        val toggle = ToggleItem(LiteralText("Nieuws"), NoneText, true, PushSetting("1"), null)
        val navigation = NavigationItem(LiteralText("Instellingen"), null, SettingsDestination)
        val rows = listOf<UiState>(toggle, navigation)
        val clicks = mutableListOf<UiState>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // A renderer is built for each item and invoked with the item scope and the index. The
            // last argument, false, is the enable flag under test.
            LazyColumn { items(rows.size) { AppearanceItemRenderer(rows, activity, { clicks += it }, false)(this, it) } }
        }
        // Only clickable nodes are kept, so each row maps to one node keyed by its first text. A
        // second row with the same label would replace the earlier entry.
        val byText = nodes(activity).filter { SemanticsActions.OnClick in it.config }.associateBy { texts(it).first() }
        assertTrue(SemanticsProperties.Disabled in byText.getValue("Nieuws").config)
        assertTrue(SemanticsProperties.Disabled !in byText.getValue("Instellingen").config)
        // Invokes the semantics click action directly rather than sending a touch, so the call
        // reaches the row's handler without hit testing.
        byText.getValue("Instellingen").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<UiState>(navigation), clicks)
    }
}
