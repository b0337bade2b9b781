package ui.progress

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

// Its kind 0 (a DuckView's progress: DuckView is held nowhere) waits in
// src/pending/java/ui/progress/ProgressUpdateListenerWaiting.kt; until it comes back, kind 0 runs the
// else branch.
import android.widget.ImageView

/**
 * Update listener shared by two animations: [kind] 0 drives the progress of a [DuckView],
 * any other [kind] fades and scales an [ImageView] with the animated value.
 */
internal class ProgressUpdateListener(
    private val callback: Drawable.Callback,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            else -> {
                val view = callback as ImageView
                // The animator must produce Float values, which set alpha and scale together. For
                // example, 0.5 gives half opacity at half size.
                val value = animator.animatedValue as Float
                view.alpha = value
                view.scaleX = value
                view.scaleY = value
            }
        }
    }
}
