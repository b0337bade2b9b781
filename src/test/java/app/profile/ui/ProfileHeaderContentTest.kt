/*
 * Composes two headers for the same profile, one unselected and one selected, then taps every
 * clickable node. Both show the name, but only the unselected header's tap reaches the caller,
 * where it is recorded as false.
 */
package app.profile.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextStyle
import kw.UserProfile
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile header (no file composes it): its name, and a tap that reaches the caller only while unselected. */
@RunWith(RobolectricTestRunner::class)
class ProfileHeaderContentTest {
    @Test fun theHeaderShowsTheNameAndOnlyTheUnselectedOneIsTapped() {
        val clicks = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            for (selected in listOf(false, true)) {
                // Each header's callback records its own selected value, so the clicks list shows
                // which header was tapped.
                ProfileHeaderContent(Modifier, { clicks += selected }, { UserProfile("Kwik", null) }, R.drawable.ic_badge_1, TextStyle.Default, selected)
            }
        }
        val nodes = nodes(activity)
        assertEquals(listOf("Kwik", "Kwik"), nodes.flatMap(::texts))
        // Every clickable node is tapped, so the single false in the result shows that the
        // selected header passes no tap on.
        nodes.filter { SemanticsActions.OnClick in it.config }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf(false), clicks)
    }
}
