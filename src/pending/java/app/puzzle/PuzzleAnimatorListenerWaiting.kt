package app.puzzle

import app.spinner.LoadingSpinner
import app.spinner.SpinnerRing

// PuzzleAnimatorListener.onAnimationRepeat, kind 1 (a loading spinner's cycle; app.spinner.* is
// held nowhere): moved aside unchanged. It copies the served androidx.swiperefreshlayout
// CircularProgressDrawable's own listener, and no file makes kind 1.
            1 -> {
                val loadingSpinner: LoadingSpinner = this.target as LoadingSpinner
                val spinnerRing: SpinnerRing = this.callback as SpinnerRing
                loadingSpinner.updateRing(1.0f, spinnerRing, true)
                spinnerRing.savedStart = spinnerRing.start
                spinnerRing.savedEnd = spinnerRing.end
                spinnerRing.savedRotation = spinnerRing.rotation
                spinnerRing.selectColor((spinnerRing.colorIndex + 1) % spinnerRing.colors.size)
                if (loadingSpinner.finishing) {
                    loadingSpinner.finishing = false
                    // Cancel first so the new duration applies to a fresh run; cancel and end
                    // return at once for kind 1, and start resets repeatCount.
                    animator.cancel()
                    animator.setDuration(1332L)
                    animator.start()
                    if (spinnerRing.showArrow) {
                        spinnerRing.showArrow = false
                    }
                } else {
                    loadingSpinner.repeatCount += 1.0f
                }
                return
            }

// PuzzleAnimatorListener.onAnimationStart, kind 1: moved aside unchanged.
            1 -> {
                (this.target as LoadingSpinner).repeatCount = 0.0f
                return
            }
