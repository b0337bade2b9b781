/*
 * Copies each frame's animated value onto the x, y or alpha of one piece view. The animator must
 * produce Float values, otherwise the cast throws ClassCastException.
 */
package app.puzzle

import android.animation.ValueAnimator
import android.view.View

// property: 0 animates x, 1 animates y, anything else animates alpha
class PuzzlePieceAnimatorUpdater(val pieceView: PuzzlePieceView, val property: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val i = this.property
        val view: View = this.pieceView
        when (i) {
            0 -> {
                view.setX(animator.getAnimatedValue() as Float)
                return
            }

            1 -> {
                view.setY(animator.getAnimatedValue() as Float)
                return
            }

            else -> {
                view.setAlpha(animator.getAnimatedValue() as Float)
                return
            }
        }
    }

}
