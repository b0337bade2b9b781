@file:JvmName("TouchViewUtils")

package app.ui

import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import com.ortiz.touchview.TouchImageView

/**
 * Returns true if the string contains any non-ASCII character or any Unicode letter.
 */
fun String.containsLetter(): Boolean {
    // Any char code of 128 or more counts, so an accented letter, a symbol or half of a surrogate
    // pair returns true even when isLetter would not.
    forEach { ch ->
        if (ch.code >= 128 || ch.isLetter()) return true
    }
    return false
}

/**
 * Maps a touch event on [view] to a pair of (image point, view point).
 *
 * @param view          View the event originated from.
 * @param event         MotionEvent to map.
 * @param scaleToImage  If true, the mapped point is scaled from the matched view bounds to the drawable's size.
 * @param transform     Converts view coordinates to the view's image coordinates.
 * @return Pair of (image PointF, view PointF), or null if [event] is null.
 */
fun mapEventToImage(
    view: TouchImageView,
    event: MotionEvent?,
    scaleToImage: Boolean,
    transform: (Float, Float, Boolean) -> PointF
): Pair<PointF, PointF>? {
    if (event != null) {
        val viewX = event.x
        val viewY = event.y
        val imageWidth = view.drawable.intrinsicWidth
        val imageHeight = view.drawable.intrinsicHeight
        // The third argument is always false here; any rescaling to the drawable is done below
        // instead.
        val imagePoint = transform(viewX, viewY, false)
        if (!scaleToImage) {
            val imgPx = PointF(imagePoint.x, imagePoint.y)
            val viewPx = PointF(viewX, viewY)
            return Pair(imgPx, viewPx)
        } else {
            // Rescales from drawable pixels to the matched bounds: matched width 540, intrinsic
            // width 1080 and image x 200 give 100. The division is in Float, so an intrinsic size
            // of 0 gives Infinity or NaN rather than throwing.
            val origX = view.getMatchViewWidth() * imagePoint.x / imageWidth
            val origY = view.getMatchViewHeight() * imagePoint.y / imageHeight
            val imgPx = PointF(origX, origY)
            val viewPx = PointF(viewX, viewY)
            return Pair(imgPx, viewPx)
        }
    } else {
        return null
    }
}

/**
 * Height of the matched image bounds in the view.
 */
fun TouchImageView.getMatchViewHeight(): Float {
    // The cast throws if the saved state is not a Bundle.
    return (onSaveInstanceState() as Bundle).getFloat("matchViewHeight")
}

/**
 * Width of the matched image bounds in the view.
 */
fun TouchImageView.getMatchViewWidth(): Float {
    return (onSaveInstanceState() as Bundle).getFloat("matchViewWidth")
}

/**
 * Animates the image to a target state.
 *
 * @param zoom       Target zoom level.
 * @param targetX    Target X focus coordinate.
 * @param targetY    Target Y focus coordinate.
 * @param durationMs Animation duration in milliseconds; 0 moves to the target immediately at the current zoom.
 * @param onComplete Called when the animation completes, or posted right away if [durationMs] == 0.
 */
fun TouchImageView.animateTo(
    zoom: Float,
    targetX: Float,
    targetY: Float,
    durationMs: Long,
    onComplete: () -> Unit
) {
    // A zero duration skips the animator and ignores zoom. onComplete is posted to the view's
    // queue, so it runs after this call returns, not inside it.
    if (durationMs == 0L) {
        setZoom(currentZoom, targetX, targetY)
        post { onComplete() }
        return
    }
    // The duration is narrowed to Int; values above Int.MAX_VALUE wrap.
    setZoomAnimated(zoom, targetX, targetY, durationMs.toInt(), onComplete)
}
