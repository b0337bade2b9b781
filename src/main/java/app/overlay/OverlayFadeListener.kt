/*
 * Copies each animation frame's float value into the overlay's alpha and calls onFadeFinished on
 * the frame whose value exactly equals targetAlpha, so the animator must produce that exact value.
 */
package app.overlay

import android.animation.ValueAnimator
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView

internal class OverlayFadeListener(private val overlay: InternalDuckOverlayView, private val targetAlpha: Float) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val alpha = animation.animatedValue as Float
            overlay.alpha = alpha
            if (alpha == targetAlpha) {
                overlay.onFadeFinished()
            }
        }
    }
