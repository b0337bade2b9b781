package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context

/**
 * Builds the half turns of a card flip: kind 1 turns a face in (from edge-on to flat), kind 2
 * turns a face out (from flat to edge-on, then hidden).
 */
class FlipAnimatorInitializer(private val context: Context, private val kind: Int) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        if (kind == 1) {
            playSequentially(
                ObjectAnimator.ofFloat(null, "alpha", 0f, 0f).setDuration(duration),
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(null, "rotationY", -90f, 0f),
                        ObjectAnimator.ofFloat(null, "alpha", 1f, 1f),
                    )
                    setDuration(duration)
                },
            )
        } else {
            playSequentially(
                ObjectAnimator.ofFloat(null, "rotationY", 0f, 90f).setDuration(duration),
                ObjectAnimator.ofFloat(null, "alpha", 0f, 0f).setDuration(0),
            )
        }
    }
}
