package nl.garnolin.donaldduck.components.reading.utilities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The reader's page image: once laid out it reports, once, the fitted image's size and the image's
 * own size to the listener given with the drawable (through its pre-draw listener); a tap reports
 * the tapped image point, rescaled to the fitted bounds, to its click listener.
 */
@RunWith(RobolectricTestRunner::class)
class DuckTouchImageViewTest {
    private val measured = mutableListOf<List<Int>>()

    /** A 200x100 page in a 400x400 view: fitted 400x200. */
    private fun pageView(): DuckTouchImageView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DuckTouchImageView(activity, null)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 400))
        view.setDrawableWithListener(BitmapDrawable(activity.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))) { w, h, bw, bh ->
            measured += listOf(w, h, bw, bh)
        }
        // Laid out and drawn.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test fun theFittedSizeIsReportedOnceBeforeDrawing() {
        val view = pageView()
        view.invalidate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(400, 200, 200, 100)), measured)
        assertNull(view.drawableListener)
    }

    @Test fun aTapReportsTheImagePoint() {
        val view = pageView()
        val clicks = mutableListOf<List<PointF>>()
        view.onClickListener = app.callback.AnswerClickListener { image, touch, relative -> clicks += listOf(image, touch, relative) }
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 150f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100f, 150f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // (100, 150) in the view is (50, 25) of the 200x100 image, (100, 50) of the fitted 400x200.
        assertEquals(listOf(listOf(PointF(100f, 50f), PointF(100f, 150f), PointF(0.25f, 0.25f))), clicks)
    }
}
