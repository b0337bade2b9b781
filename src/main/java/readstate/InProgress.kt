package readstate

import state.ProgressState

/** A comic read in part: [progress] percent, 1 to 99. */
data class InProgress(val progress: Int) : ProgressState
