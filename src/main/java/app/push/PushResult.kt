package app.push

/** Held nowhere in the first commit; written from SeriesPlaybackHandler: the result of a push topic change. */
sealed interface PushResult<out T> {
    data class Success<T>(val value: T) : PushResult<T>
}
