/*
 * Drives pinch zoom on a TouchImageView: each scale step passes the detector's factor and focus
 * point to the view's o method. When the gesture ends, a zoom outside the S to V range is animated
 * back to the bound it crossed.
 */
package touch

import android.view.ScaleGestureDetector

import com.ortiz.touchview.TouchImageView

class TouchViewScaleListener(private val touchView: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Returning true makes the detector accept the gesture and keep calling onScale.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        TouchImageView.e(touchView, ActionContinuation.ZOOM)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val mScaleFactor = detector.scaleFactor.toDouble()
        touchView.o(mScaleFactor, detector.focusX, detector.focusY, touchView.L)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        TouchImageView.e(touchView, ActionContinuation.NONE)
        var scaleToSet = touchView.currentZoom
        var animateToZoomBoundary = false
        // Within S..V nothing is posted; e.g. currentZoom 4.2 with V 3 targets 3.
        if (touchView.currentZoom > touchView.V) {
            scaleToSet = touchView.V
            animateToZoomBoundary = true
        } else if (touchView.currentZoom < touchView.S) {
            scaleToSet = touchView.S
            animateToZoomBoundary = true
        }
        if (animateToZoomBoundary) {
            touchView.postOnAnimation(ListenerHolder(touchView, scaleToSet, (touchView.j0 / 2).toFloat(), (touchView.k0 / 2).toFloat(), touchView.L))
        }
    }

}
