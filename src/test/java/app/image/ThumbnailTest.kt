/*
 * Composes a Thumbnail in a fresh activity and finds its node by test tag. It compares the node's
 * measured width in pixels with 156 dp times the display density, within one pixel. The activity
 * is destroyed at the end.
 */
package app.image

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.donaldduck.run.nodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shapes.ThumbnailShape

/** A thumbnail in a parent wider than its cap is as wide as the cap (156 dp on a phone), not as the parent. */
@RunWith(RobolectricTestRunner::class)
class ThumbnailTest {
    @Test fun aThumbnailInAWideParentKeepsToItsMaxWidth() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContent { Thumbnail(ThumbnailShape.Circle, Modifier.testTag("thumbnail")) }
        val thumbnail = nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == "thumbnail" }
        // The screen must be wider than 156 dp, or the check below could pass because of the
        // parent's width rather than the thumbnail's cap.
        assertTrue(activity.resources.configuration.screenWidthDp > 156)
        // For example, at density 2.0 the expected width is 312 px. The delta of 1f allows for
        // rounding to whole pixels.
        assertEquals(156 * activity.resources.displayMetrics.density, thumbnail.size.width.toFloat(), 1f)
        screen.pause().stop().destroy()
    }
}
