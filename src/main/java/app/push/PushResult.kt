package app.push

/** Used by SeriesPlaybackHandler: the result of a push topic change. */
sealed interface PushResult<out T> {
    data class Success<T>(val value: T) : PushResult<T>
}
