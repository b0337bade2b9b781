/*
 * Handles taps on a zoomable image for two view types chosen by `kind`: kind 0 casts the view to
 * `DuckTouchImageView` and every other kind casts it to `InternalDuckOverlayView`. The double-tap
 * callbacks return false, so the `GestureDetector` treats double taps as not consumed. A confirmed
 * single tap is mapped into image coordinates by `mapEventToImage`, then sent to the view's click
 * listener or to the listener of the area it hits.
 */
package app.reading.overlay

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import app.maze.ActionHandler
import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth
import app.ui.mapEventToImage
import com.ortiz.touchview.TouchImageView
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView

class DoubleTapListener(val imageView: TouchImageView, val kind: Int) : GestureDetector.OnDoubleTapListener {

    /**
     * Every branch returns false, so the result does not depend on `kind`.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {

        when(kind) {
            0 -> {
                return false
            }
            1 -> {
                return false
            }
        }

        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {

        when(kind) {
            0 -> {
                return false
            }
            1 -> {
                return false
            }
        }

        return false
    }

    /**
     * Returns true for every kind, even when nothing was hit, so every single tap counts as
     * consumed.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when(kind) {
            0 -> {
                imageView as DuckTouchImageView
                val mappedPoints = mapEventToImage(imageView, e, true, ActionHandler(6, imageView))

                // When the mapping yields null, no listener is called.
                if (mappedPoints != null) {
                    val imagePoint = mappedPoints.first
                    val viewPoint = mappedPoints.second
                    // The third point is the image point scaled by the match view size; for
                    // example, x 300 over a width of 600 gives 0.5.
                    imageView.onClickListener?.onClick(imagePoint, viewPoint, PointF(imagePoint.x / imageView.getMatchViewWidth(), imagePoint.y / imageView.getMatchViewHeight()))
                }

                return true
            }
            else -> {
                imageView as InternalDuckOverlayView
                val logger = InternalDuckOverlayView.DEFAULT_FLAG
                val mappedPoints = mapEventToImage(imageView, e, false, ActionHandler(7, imageView))

                if (mappedPoints != null) {
                    val pointF = mappedPoints.first
                    // Finds the first area whose rectangle contains the point, with inclusive
                    // edges: an area with left 10 and width 20 matches x from 10 through 30. Where
                    // areas overlap, the earliest one in the list wins.
                    val key = imageView.areas.firstOrNull { pointF.x >= it.left && pointF.x <= (it.left + it.width) && pointF.y >= it.top && pointF.y <= (it.top + it.height) }
                    if (key != null) {
                        imageView.areaClickListener?.invoke(key, pointF)
                        return true
                    }
                }

                return true
            }
        }
    }
}
