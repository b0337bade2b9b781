/*
 * Turns an Animator's end and cancel events into one callback, so the caller reacts the same way
 * to both; start and repeat events do nothing.
 */
package app.animation4

import android.animation.Animator

class AnimationEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) {
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
