package nl.garnolin.donaldduck.components.reading

import nl.garnolin.donaldduck.run.waitFor
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.canvas.CanvasRect
import app.canvas.CanvasResource
import app.canvas.Coordinate
import app.canvas.DuckOverlay
import app.canvas.DuckOverlayRect
import app.canvas.DuckRect
import app.canvas.Stretch
import java.time.Duration
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import overlay.InstantMode

/**
 * An overlay shown on the overlay view's background is drawn by its job (renderOverlay on the IO
 * dispatcher, the bitmap set by the posted task) at the size it is given, each area in its place,
 * and the caller is told once the background shows it; a tap in an area is told with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuckOverlayViewTest {
    @Test fun anOverlaysAreasAreDrawnOnTheBackground() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overlayView = DuckOverlayView(activity, null)
        activity.setContentView(overlayView, ViewGroup.LayoutParams(200, 100))
        val red = android.R.color.holo_red_dark
        val leftHalf = DuckOverlayRect(DuckRect(Coordinate(0f, 0f), Coordinate(0.5f, 1f)), CanvasResource(red, null, null, null), Stretch)
        var loaded: Boolean? = null

        overlayView.showBackgroundOverlay(200, 100, DuckOverlay(listOf(leftHalf), InstantMode), { loaded = it })
        assertEquals(true, waitFor { loaded })
        val background = overlayView.findViewById<ImageView>(R.id.internal_overlay_view_primary)!!
        assertEquals(View.VISIBLE, background.visibility)
        val bitmap = (background.drawable as BitmapDrawable).bitmap
        assertEquals(200 to 100, bitmap.width to bitmap.height)
        assertEquals(activity.getColor(red), bitmap.getPixel(50, 50))
        assertEquals(0, bitmap.getPixel(150, 50))

        // A tap in the area is told with the area (DoubleTapListener kind 1); the foreground,
        // which shows no overlay, takes no part in it.
        var tapped: CanvasRect? = null
        (background as InternalDuckOverlayView).areaClickListener = { area, _ -> tapped = area }
        val time = SystemClock.uptimeMillis()
        overlayView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        overlayView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 50f, 50f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(CanvasRect(0f, 0f, 100f, 100f), tapped)
    }
}
