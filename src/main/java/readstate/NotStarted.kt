package readstate

import state.ProgressState

/** A comic not read yet (the comic details' read state). */
object NotStarted : ProgressState
