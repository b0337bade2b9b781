/*
 * Animator listener that holds an untyped callback and target and casts both when an event
 * arrives. Kind 0 is created by the second constructor: on end or cancel it runs the callback and
 * then tells the board's controller, as a PuzzleFragment, that the piece animation finished. Kind
 * 1 ignores every event. Any other kind treats the target as an Animator, clears all of its
 * listeners and runs the callback. Start and repeat events do nothing for any kind.
 */
package app.puzzle

import android.animation.Animator
import nl.garnolin.donaldduck.components.puzzle.shuffle.ShufflePuzzleBoardView
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import puzzle.PuzzleController

// kind selects the behaviour: 0 board animation, 1 spinner cycle, otherwise a one-shot callback
class PuzzleAnimatorListener : Animator.AnimatorListener {
    val kind: Int
    /**
     * Cast to () -> Unit wherever it is used, so for any kind other than 1 it must be a function
     * taking no arguments.
     */
    val callback: Any?
    val target: Any?

    constructor(target: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.callback = callback
    }

    private fun onPlaybackEnd(animator: Animator) {
    }

    private fun onPlaybackStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        when (this.kind) {
            0 -> {
                // Removes itself first, so later events from this animator, such as an end after
                // the cancel, no longer reach this listener.
                animator.removeListener(this)
                (this.callback as () -> Unit).invoke()
                // The target must be a ShufflePuzzleBoardView and any non-null controller must be
                // a PuzzleFragment, otherwise the casts throw ClassCastException.
                val controller: PuzzleController? = (target as ShufflePuzzleBoardView).controller
                if (controller != null) {
                    val fragment = controller as PuzzleFragment
                    fragment.onPieceAnimationFinished()
                }
            }

            1 -> return
            else -> {
                (this.target as Animator).removeAllListeners()
                (this.callback as () -> Unit).invoke()
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                (this.callback as () -> Unit).invoke()
                val controller: PuzzleController? = (target as ShufflePuzzleBoardView).controller
                if (controller != null) {
                    val fragment = controller as PuzzleFragment
                    fragment.onPieceAnimationFinished()
                }
            }

            1 -> return
            else -> {
                (this.target as Animator).removeAllListeners()
                (this.callback as () -> Unit).invoke()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (this.kind) {

            else -> return
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.kind) {
            0 -> return
            else -> return
        }
    }

    /**
     * Board-animation form: kind is fixed to 0 and the target is the board view.
     */
    constructor(callback: () -> Unit, view: ShufflePuzzleBoardView) {
        this.kind = 0
        this.callback = callback
        this.target = view
    }
}
