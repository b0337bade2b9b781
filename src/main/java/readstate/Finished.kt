package readstate

import state.ProgressState

/** A comic read to its end (the comic details' read state). */
object Finished : ProgressState
