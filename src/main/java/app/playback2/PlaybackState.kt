package app.playback2

/** What the telvenix (strips) puzzle shows: nothing yet, the strips being ordered, or the result. */
sealed class PlaybackState

/** Before the puzzle's strips are there. */
object PlaybackIdle : PlaybackState()
