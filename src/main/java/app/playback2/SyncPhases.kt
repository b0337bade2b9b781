package app.playback2

import app.util3.SyncState

/** The strips are being put in order (the timer runs). */
object SyncIdle : SyncState()

/** The strips stand in order: the puzzle is solved. */
object SyncDone : SyncState()
