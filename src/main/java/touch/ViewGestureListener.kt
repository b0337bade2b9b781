/*
 * Forwards GestureDetector callbacks to a view. Every when here has only an else branch, so mode
 * never changes the outcome. Single and double taps fire toolbar callbacks, and the other gestures
 * fall through to the base listener.
 */
package touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar

/**
 * Mode 0 handles gestures of a TouchImageView (it waits in ViewGestureListenerWaiting.kt), any
 * other mode those of a [DuckHeroToolbar].
 */
class ViewGestureListener(private val view: View, private val mode: Int) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Casts view to DuckHeroToolbar, so any other view throws ClassCastException. After the
     * callback runs, the base result, false, is returned.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (mode) {
            else -> {
                (view as DuckHeroToolbar).onSingleTapEvent.invoke()
                super.onSingleTapConfirmed(e)
            }
        }

    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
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
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }

    }

    /**
     * Uses the same cast as the single tap; the double-tap callback runs before the base result is
     * returned.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (mode) {
            else -> {
                (view as DuckHeroToolbar).onDoubleTapEvent.invoke()
                super.onDoubleTap(e)
            }
        }

    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return when (mode) {
            else -> super.onDoubleTapEvent(e)
        }

    }

}
