// ProgressUpdateListener (ui/progress/ProgressUpdateListener.kt), its kind 0 moved aside unchanged from the
// `when (kind)` in onAnimationUpdate: DuckView is held nowhere. Imports as in its class.

// ProgressUpdateListener.onAnimationUpdate, kind 0:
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
