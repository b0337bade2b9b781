/*
 * Runs a suspend request block inside a coroutine scope. Case 0 discards the block's result and
 * returns Unit; any other case treats it as a Retrofit response. Such a response becomes
 * Success(Unit) or a mapped error value. Failures other than cancellation are logged and converted
 * with mapExceptionToError.
 */
package app.coroutines2

import app.logging.Logger2
import app.privovan.result.Success
import app.privovan.result.failureOf
import app.util3.mapExceptionToError
import app.util3.mapHttpStatusToError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SafeNetworkCallContinuation(
    private val caseIndex: Int,
    private val requestBlock: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (caseIndex) {
            0 -> invokeSuspendCall()
            else -> invokeParsed()
        }

    private suspend fun invokeSuspendCall(): Any? {
        requestBlock()
        return Unit
    }

    private suspend fun invokeParsed(): Any? {
        val resp: retrofit2.Response<*>
        try {
            // If the result is not a Response, the cast throws and the Exception handler below
            // maps that error too.
            resp = requestBlock() as retrofit2.Response<*>
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine's cancellation still propagates instead of
            // becoming an error value.
            throw e
        } catch (e: Exception) {
            Logger2.log("Network request failed to parse, $e")
            return e.mapExceptionToError()
        }
        try {
            // For example, code 409 gives Success(Unit), while 404 gives
            // failureOf(mapHttpStatusToError(404)).
            val body = resp.raw()
            return when {
                // successful response
                body.isSuccessful -> Success(Unit)
                // HTTP 409 Conflict also counts as success
                body.code == 409 -> Success(Unit)
                else -> failureOf(mapHttpStatusToError(body.code))
            }
        } catch (e2: Exception) {
            Logger2.log("Network request failed to parse, $e2")
            return e2.mapExceptionToError()
        }
    }
}
