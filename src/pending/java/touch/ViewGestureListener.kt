package touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import com.ortiz.touchview.TouchImageView
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar

/**
 * Mode 0 handles gestures of a [TouchImageView], any other mode those of a [DuckHeroToolbar].
 */
class ViewGestureListener(private val view: View, private val mode: Int) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Mode 0 expects a TouchImageView and any other mode a DuckHeroToolbar. A mismatched view
     * fails the cast.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val touchView = view as TouchImageView
                // t0 gets the tap first. Only when t0 is null does the view perform a click, and
                // that result is returned.
                touchView.t0?.onSingleTapConfirmed(e) ?: touchView.performClick()
            }
            else -> {
                (view as DuckHeroToolbar).onSingleTapEvent.invoke()
                // The toolbar callback runs, then the default result is returned.
                super.onSingleTapConfirmed(e)
            }
        }

    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            0 -> (view as TouchImageView).performLongClick()
            else -> super.onLongPress(e)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return when (mode) {
            0 -> {
                val touchView = view as TouchImageView
                // Any running fling is stopped, with its state reset to NONE and its scroller
                // forced to finish, before d0 is replaced by the new one.
                touchView.d0?.let {
                    TouchImageView.e(it.imageView, ActionContinuation.NONE)
                    (it.scroller.overScroller as OverScroller).forceFinished(true)
                }
                // Velocities are truncated to whole pixels per second.
                val fling = FlingRunnable(touchView, velocityX.toInt(), velocityY.toInt())
                touchView.postOnAnimation(fling)
                touchView.d0 = fling
                super.onFling(e1, e2, velocityX, velocityY)
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }

    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val touchView = view as TouchImageView
                var handled = false
                // Nothing is handled unless K is set. The result from t0 stands unless a zoom
                // animation is posted.
                if (touchView.K) {
                    touchView.t0?.let {
                        handled = it.onDoubleTap(e)
                    }
                    if (touchView.Q == ActionContinuation.NONE) {
                        // A doubleTapScale of 0 falls back to V.
                        val targetZoom = if (touchView.doubleTapScale == 0F) touchView.V else touchView.doubleTapScale
                        // Toggles by exact float equality. With S=1 and V=3, zoom 1 animates to 3,
                        // while zoom 2.2 goes back to 1.
                        val doubleTap = if (touchView.currentZoom == touchView.S) targetZoom else touchView.S
                        touchView.postOnAnimation(ListenerHolder(touchView, doubleTap, e.x, e.y, false))
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                (view as DuckHeroToolbar).onDoubleTapEvent.invoke()
                super.onDoubleTap(e)
            }
        }

    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return when (mode) {
            // Reports unhandled when t0 is null.
            0 -> (view as TouchImageView).t0?.onDoubleTapEvent(e) ?: false
            else -> super.onDoubleTapEvent(e)
        }

    }

}
