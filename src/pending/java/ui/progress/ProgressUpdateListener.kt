package ui.progress

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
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
            0 -> {
                // The casts throw ClassCastException if callback is not a DuckView for kind 0, or
                // not an ImageView for any other kind.
                val duckView = callback as DuckView
                // State 2 only redraws. States 0 and 1, and any other value, report the current
                // progress to duckListener instead.
                val loadingState = duckView.loadingState
                // An unset state (0) behaves as state 1
                if ((if (loadingState == 0) 1 else loadingState) == 2) {
                    duckView.invalidateSelf()
                } else {
                    duckView.duckListener?.onProgress(duckView.progress.value)
                }
            }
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
