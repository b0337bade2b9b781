package app.privovan.result

import app.util3.mapExceptionToError
import app.util3.mapHttpStatusToError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Held nowhere in the first commit; written from its caller (app.debug.DebugViewModel's clearCache,
 * whose calls answer a bodiless Response): a call run safely off the caller's thread.
 */
object ResultUtils {
    /**
     * Runs [block] on [dispatcher]: its value as [Success], a refused answer as a [Failure] of its
     * status's kind, a thrown error as the app maps it (cancellation is passed on).
     */
    suspend fun <T> safeCall(dispatcher: CoroutineDispatcher, block: suspend () -> T): Result<T> = withContext(dispatcher) {
        try {
            val value = block()
            if (value is Response<*> && !value.isSuccessful) failureOf(mapHttpStatusToError(value.code())) else Success(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.mapExceptionToError()
        }
    }
}
