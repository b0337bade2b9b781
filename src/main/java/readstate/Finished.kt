package readstate

import state.ProgressState

/** A comic read to its end (held nowhere in the first commit; the comic details' read state). */
object Finished : ProgressState
