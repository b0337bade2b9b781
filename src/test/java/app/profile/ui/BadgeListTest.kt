/*
 * Composes BadgeList directly with a label named Kwik. It checks that the label name is the only
 * text shown and that the single clickable node calls the given lambda once.
 */
package app.profile.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextStyle
import app.theme4.ItemContent
import image.Style
import kw.ComicLabel
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** BadgeList (no file composes it): a label's badge with its name, its tap the caller's. */
@RunWith(RobolectricTestRunner::class)
class BadgeListTest {
    @Test fun theBadgeShowsItsLabelAndItsTapCallsTheCaller() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The composer and the two trailing zeros are passed explicitly along with the
            // modifier, the content, the tap lambda and the style.
            BadgeList.BadgeList(Modifier, ItemContent(ComicLabel(Style(0, null, null), "Kwik")), { clicks += "tap" }, TextStyle.Default, currentComposer, 0, 0)
        }
        val nodes = nodes(activity)
        assertEquals(listOf("Kwik"), nodes.flatMap(::texts))
        // single fails the test unless exactly one node carries a click action, so an added
        // clickable child would break this line.
        nodes.single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("tap"), clicks)
    }
}
