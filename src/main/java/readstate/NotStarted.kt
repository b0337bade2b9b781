package readstate

import state.ProgressState

/** A comic not read yet (held nowhere in the first commit; the comic details' read state). */
object NotStarted : ProgressState
