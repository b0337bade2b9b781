/*
 * Checks DuckPageIndicator with four pages and current page 1. It should build one child per page
 * and colour each through its ColorDrawable background. Pages up to and including the current one
 * take the theme's colorOnSurface, and the rest take colorOnSecondary. The test also checks that
 * the indicator carries the reader progress id.
 */
package nl.garnolin.donaldduck.components.reading

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import app.ui.ThemeColors
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckPageIndicatorTest {
    @Test
    fun pagesAlreadyReadAreDrawnInTheReadColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A MaterialComponents theme is wrapped around the activity so the theme attributes read
        // below resolve to colours.
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents)
        val indicator = DuckPageIndicator(context, null)
        activity.setContentView(indicator)
        indicator.amountOfPages = 4
        // With 4 pages and currentPage 1, the first two children count as read, as the expected
        // list shows, so the index is zero-based and inclusive.
        indicator.currentPage = 1
        indicator.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        indicator.layout(0, 0, 400, 10)
        // Measuring, laying out and drawing into a 400x10 bitmap runs the indicator's full pass
        // before the children's colours are read.
        indicator.draw(Canvas(Bitmap.createBitmap(400, 10, Bitmap.Config.ARGB_8888)))

        val read = ThemeColors.colorFromAttr(context, R.attr.colorOnSurface)
        val unread = ThemeColors.colorFromAttr(context, R.attr.colorOnSecondary)
        val colours = (0 until indicator.childCount).map { (indicator.getChildAt(it).background as ColorDrawable).color }
        // This guards the check below, because if both attributes resolved to the same colour the
        // read and unread order would prove nothing.
        assertNotEquals(read, unread)
        assertEquals(listOf(read, read, unread, unread), colours)
        // The indicator is expected to carry the view id reader_progress_reading.
        assertEquals(R.id.reader_progress_reading, indicator.id)
    }
}
