package nl.garnolin.donaldduck.components.reading

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckPageIndicatorTest {
    @Test fun drawsOneBarPerPageAndMarksWhereTheReaderIs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_DonaldDuck)
        val indicator = DuckPageIndicator(activity, null)
        activity.setContentView(indicator)
        indicator.amountOfPages = 4
        indicator.currentPage = 0
        indicator.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        indicator.layout(0, 0, 400, 10)
        indicator.draw(Canvas(Bitmap.createBitmap(400, 10, Bitmap.Config.ARGB_8888)))
        assertEquals(4, indicator.childCount)
        assertEquals(R.id.reader_progress_start, indicator.id)
        indicator.currentPage = 3
        indicator.draw(Canvas(Bitmap.createBitmap(400, 10, Bitmap.Config.ARGB_8888)))
        assertEquals(R.id.reader_progress_end, indicator.id)
    }
}
