/*
 * Draws a two-layer LayerDrawable in which layer 1 fades in over layer 0 while cross fade is
 * enabled. draw() drives a small state machine. The first draw stamps the start time and switches
 * to running. Later draws derive layer 1's alpha from the elapsed time over mDuration, scaled to
 * mTo. invalidateSelf keeps frames coming until the fade completes. With cross fade disabled, both
 * layers are drawn on every call.
 */
package ui2

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import kotlin.math.min

class CrossfadeDrawable(drawables: Array<Drawable>) : LayerDrawable(drawables), Drawable.Callback {
        /**
         * Enables or disables the cross fade of the drawable.
         */
        var isCrossFadeEnabled: Boolean = false

        var mAlpha: Int = 0
        var mTo: Int = 0
        var mDuration: Long = 0
        var mStartTimeMillis: Long = 0
        /**
         * Starts in TRANSITION_STARTING so that the first draw records the start time.
         */
        var mTransitionState = TRANSITION_STARTING

        override fun draw(canvas: Canvas) {
            var done = true
            when (mTransitionState) {
                TRANSITION_STARTING -> {
                    mStartTimeMillis = SystemClock.uptimeMillis()
                    done = false
                    mTransitionState = TRANSITION_RUNNING
                }

                TRANSITION_RUNNING -> {
                    if (mStartTimeMillis >= 0) {
                        // This is the elapsed fraction. For example, 150 ms into a 300 ms fade
                        // gives 0.5, so with mTo 255 the alpha is 127.
                        var normalized = ((SystemClock.uptimeMillis() - mStartTimeMillis) / mDuration.toFloat())
                        done = normalized >= 1.0f
                        // The clamp keeps alpha at mTo once time runs past the duration.
                        normalized = min(normalized, 1f)
                        mAlpha = (mTo * normalized).toInt()
                    }
                }
                TRANSITION_ENDING -> {
                    mAlpha = mTo
                    done = false
                }
            }

            val d1 = getDrawable(0)
            val d2 = getDrawable(1)

            // While fading, layer 0 is drawn in full and layer 1 over it at the current alpha.
            // Alpha is then restored to opaque before the next frame is requested.
            if (!done && isCrossFadeEnabled) {
                d1.draw(canvas)
                if (mAlpha > 0) {
                    d2.alpha = mAlpha
                    d2.draw(canvas)
                    d2.alpha = 0xFF
                }
                invalidateSelf()
            } else {
                // Once done, each layer is drawn only when alpha sits at its end value, which is 0
                // for layer 0 and 0xFF for layer 1.
                if (mAlpha == 0 || !isCrossFadeEnabled) {
                    d1.draw(canvas)
                }
                if (mAlpha == 0xFF || !isCrossFadeEnabled) {
                    d2.draw(canvas)
                }
            }
        }

        private companion object {
            const val TRANSITION_STARTING = 0
            const val TRANSITION_RUNNING = 1
            const val TRANSITION_ENDING = 3
        }
    }
