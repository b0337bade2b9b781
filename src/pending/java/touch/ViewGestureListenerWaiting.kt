// ViewGestureListener mode 0 (the gestures of a TouchImageView: zoom, fling, double tap), moved
// aside unchanged: it reads TouchImageView internals (t0, d0, K, Q, S, V, FlingRunnable,
// ActionContinuation, ListenerHolder) that the stand-in in stubs/lib does not have. Mode 0 then
// acts as the other mode does. (Imports: android.widget.OverScroller, com.ortiz.touchview.TouchImageView)
// ViewGestureListener mode 0 branch (lines 21-26)
            0 -> {
                val touchView = view as TouchImageView
                // t0 gets the tap first. Only when t0 is null does the view perform a click, and
                // that result is returned.
                touchView.t0?.onSingleTapConfirmed(e) ?: touchView.performClick()
            }

// ViewGestureListener mode 0 branch (lines 38-38)
            0 -> (view as TouchImageView).performLongClick()

// ViewGestureListener mode 0 branch (lines 50-63)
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

// ViewGestureListener mode 0 branch (lines 71-91)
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

// ViewGestureListener mode 0 branch (lines 103-103)
            0 -> (view as TouchImageView).t0?.onDoubleTapEvent(e) ?: false

