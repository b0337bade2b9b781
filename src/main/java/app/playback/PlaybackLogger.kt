package app.playback

/**
 * Where a [PlaybackStateMachine] writes what it ignores, at an android.util.Log level.
 */
fun interface PlaybackLogger {
    fun log(level: Int, message: String)
}
