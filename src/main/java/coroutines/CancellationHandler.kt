package coroutines

/**
 * A handler of a cancellation's cause, the receiver of app.dispatch.ScreenActionHandler's kind 12
 * (held nowhere in the first commit).
 */
interface CancellationHandler {
    fun invoke(cause: Throwable)
}
