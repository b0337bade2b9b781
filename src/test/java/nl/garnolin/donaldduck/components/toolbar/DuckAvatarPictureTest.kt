/*
 * Checks that DuckAvatarPicture switches between its icon and monochrome icon views as the
 * monochrome flags change, and that a stroke width pads the monochrome icon.
 */
package nl.garnolin.donaldduck.components.toolbar

import android.view.View
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckAvatarPictureTest {
    @Test fun monochromeSwapsTheIconAndStrokePadsIt() {
        val avatar = DuckAvatarPicture(ApplicationProvider.getApplicationContext())
        val icon = avatar.findViewById<View>(R.id.icon)!!
        val mono = avatar.findViewById<View>(R.id.monochrome_icon)!!
        // White monochrome hides the normal icon with GONE and shows the monochrome one.
        avatar.isWhiteMonochrome = true
        assertEquals(View.GONE, icon.visibility)
        assertEquals(View.VISIBLE, mono.visibility)
        avatar.stroke = 5f
        // A stroke of 5f is expected to give the monochrome icon a left padding of 2.
        assertEquals(2, mono.paddingLeft)
        // Setting the black flag to false brings the normal icon back, even though the white flag
        // was set true above.
        avatar.isBlackMonochrome = false
        assertEquals(View.VISIBLE, icon.visibility)
    }
}
