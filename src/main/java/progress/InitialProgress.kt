package progress

import state.ProgressState

/** The comic details' reading progress before it is known. */
object InitialProgress : ProgressState
