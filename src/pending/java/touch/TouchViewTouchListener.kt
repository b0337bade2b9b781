/*
 * Handles raw touches on a TouchImageView. Every event goes to s0, and to r0 when K is set.
 * Single-finger drags pan the image matrix while Q is NONE, DRAG or FLING, but pans are blocked on
 * any axis where the content fits the view. The matrix is reapplied and u0 notified on every
 * event, and the event is consumed unless no drawable is set.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import com.ortiz.touchview.TouchImageView

class TouchViewTouchListener(private val touchView: TouchImageView) : View.OnTouchListener {
    /**
     * Position of the previous down or move event; each move translates by the distance from it.
     */
    private val lastPoint = PointF()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val mutableMatrix: Matrix = touchView.I
        if (touchView.drawable == null) {
            TouchImageView.e(touchView, ActionContinuation.NONE)
            return false
        } else {
            if (touchView.K) {
                touchView.r0.onTouchEvent(event)
            }
            touchView.s0.onTouchEvent(event)
            val point = PointF(event.x, event.y)
            if (touchView.Q == ActionContinuation.NONE || touchView.Q == ActionContinuation.DRAG || touchView.Q == ActionContinuation.FLING) {
                when (event.action) {
                    // A new touch stops d0's scroller, if any, before dragging starts from this
                    // point.
                    MotionEvent.ACTION_DOWN -> {
                        lastPoint.set(point)
                        touchView.d0?.let {
                            TouchImageView.e(it.imageView, ActionContinuation.NONE)
                            (it.scroller.overScroller as OverScroller).forceFinished(true)
                        }
                        TouchImageView.e(touchView, ActionContinuation.DRAG)
                    }

                    MotionEvent.ACTION_MOVE -> if (touchView.Q == ActionContinuation.DRAG) {
                        val deltaX = point.x - lastPoint.x
                        val deltaY = point.y - lastPoint.y
                        val fixTransX = getFixDragTrans(deltaX, touchView.j0.toFloat(), TouchImageView.d(touchView))
                        val fixTransY = getFixDragTrans(deltaY, touchView.k0.toFloat(), TouchImageView.b(touchView))
                        mutableMatrix.postTranslate(fixTransX, fixTransY)
                        touchView.h()
                        lastPoint.set(point.x, point.y)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> TouchImageView.e(touchView, ActionContinuation.NONE)
                }
            }
            touchView.setImageMatrix(mutableMatrix)
            touchView.u0?.onTouch(v, event)
            return true
        }
    }

    /**
     * e.g. content 800 in a 1080 view yields 0, so it cannot slide; content 2000 passes delta
     * through unchanged.
     */
    private fun getFixDragTrans(delta: Float, viewSize: Float, contentSize: Float): Float {
        return if (contentSize <= viewSize) 0F else delta
    }

}
