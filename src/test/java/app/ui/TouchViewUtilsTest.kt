package app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.ortiz.touchview.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The reading views' touch helpers over a zoomable image: a tap is mapped to the image and, when
 * asked, rescaled to the fitted image's bounds; a zoom to a point runs at once (without zooming)
 * or animated, and calls back when done.
 */
@RunWith(RobolectricTestRunner::class)
class TouchViewUtilsTest {
    /** A 200x100 image in a 400x400 view: fitted 400x200, centred 100 pixels from the top. */
    private fun imageView(): TouchImageView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TouchImageView(activity)
        view.setImageDrawable(BitmapDrawable(activity.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        activity.setContentView(view, ViewGroup.LayoutParams(400, 400))
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test fun aTapIsMappedToTheImageAndRescaledToTheFittedBounds() {
        val view = imageView()
        val now = SystemClock.uptimeMillis()
        val tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200f, 200f, 0)
        val toImage = { x: Float, y: Float, clip: Boolean -> view.transformCoordTouchToBitmap(x, y, clip) }

        val (image, touch) = mapEventToImage(view, tap, false, toImage)!!
        assertEquals(PointF(100f, 50f), image)
        assertEquals(PointF(200f, 200f), touch)
        assertEquals(PointF(200f, 100f), mapEventToImage(view, tap, true, toImage)!!.first)
        assertEquals(400f, view.getMatchViewWidth())
        assertEquals(200f, view.getMatchViewHeight())
    }

    @Test fun zoomingToAPointCallsBackOnceDone() {
        val view = imageView()
        var done = 0
        // No duration: the image moves at its current zoom, and the callback is posted.
        view.animateTo(3f, 0.25f, 0.5f, 0L) { done++ }
        assertEquals(1f, view.currentZoom)
        assertEquals(0, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, done)

        view.animateTo(2f, 0.25f, 0.5f, 300L) { done++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(2, done)
    }
}
