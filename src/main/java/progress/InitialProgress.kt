package progress

import state.ProgressState

/** The comic details' reading progress before it is known (held nowhere in the first commit). */
object InitialProgress : ProgressState
