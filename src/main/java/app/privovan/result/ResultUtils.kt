package app.privovan.result

import app.coroutines2.SafeNetworkCallContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Used by app.debug.DebugViewModel's clearCache, whose calls answer a bodiless Response: a call run
 * safely off the caller's thread.
 */
object ResultUtils {
    /**
     * Runs [block] on [dispatcher] through the safe network call (SafeNetworkCallContinuation kind
     * 1): a successful or 409 answer as [Success], another as a [Failure] of its status's kind, a
     * thrown error as the app maps it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> safeCall(dispatcher: CoroutineDispatcher, block: suspend () -> T): Result<T> =
        withContext(dispatcher, SafeNetworkCallContinuation(1, block)) as Result<T>

    /**
     * [transform] of a [Success]'s data, answering its result (app.profile2.DataFetchCoroutine: the
     * fetched profiles stored); a failure or loading result as it is.
     */
    suspend fun flatMapSuccess(result: Result<*>, transform: suspend (Any?) -> Result<*>): Result<*> =
        if (result is Success) transform(result.data) else result
}
