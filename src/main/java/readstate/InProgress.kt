package readstate

import state.ProgressState

/** A comic read in part: [progress] percent, 1 to 99 (held nowhere in the first commit). */
data class InProgress(val progress: Int) : ProgressState
