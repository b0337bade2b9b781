/*
 * Checks that DividerDecoration reserves, below each item, exactly the height of the theme's list
 * divider and zeroes every other side of the offset rect.
 */
package personalized

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DividerDecorationTest {
    @Test
    fun eachItemReservesTheThemeDividerBelowIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(android.R.style.Theme_Material_Light)
        val decoration = DividerDecoration(activity)
        val divider = activity.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
            getDrawable(0).also { recycle() }
        }
        // Nonzero starting sides make the assertion prove that getItemOffsets overwrites all four
        // sides, not just the bottom.
        val outRect = Rect(9, 9, 9, 9)
        decoration.getItemOffsets(outRect, View(activity), RecyclerView(activity), RecyclerView.State())
        // Without a divider drawable in the theme, the expected bottom is 0.
        assertEquals(Rect(0, 0, 0, divider?.intrinsicHeight ?: 0), outRect)
    }
}
