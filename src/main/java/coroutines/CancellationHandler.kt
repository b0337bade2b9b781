package coroutines

/**
 * A handler of a cancellation's cause, the receiver of app.dispatch.ScreenActionHandler's kind 12.
 */
interface CancellationHandler {
    fun invoke(cause: Throwable)
}
