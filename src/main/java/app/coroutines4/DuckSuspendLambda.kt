package app.coroutines4

import kotlinx.coroutines.CoroutineScope

/**
 * Held nowhere in the first commit; written from its caller in the build: a view model's coroutine
 * chosen by [kind]. Kind 26 is the login view model's sendEvent: the event [argument] runs in the
 * coroutine that sendEvent launches. The other kinds' callers wait in src/pending.
 */
class DuckSuspendLambda(val target: Any?, val argument: Any?, val unused: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> (argument as () -> Unit)()
            else -> throw AssertionError(kind)
        }
    }
}
