package app.coroutines2

import app.coroutines.Logger2
import app.privovan.result.Success
import ui.common.UiUtils
import app.util3.ResponseParser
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
        // The result of requestBlock is discarded.
        return Unit
    }

    private suspend fun invokeParsed(): Any? {
        val resp: retrofit2.Response<*>
        try {
            // The cast sits inside the try, so a result of the wrong type is logged and returned
            // as a failure, just like a thrown error.
            resp = requestBlock() as retrofit2.Response<*>
        } catch (e: Exception) {
            Logger2.log("Network request failed to parse, $e")
            return ResponseParser.fromException(e)
        }
        try {
            val body = resp.a
            // Any other status without the success flag becomes a failure built from its code.
            return when {
                // successful response
                body.U -> Success(Unit)
                // HTTP 409 Conflict also counts as success
                body.H == 409 -> Success(Unit)
                else -> UiUtils.failureOf(ResponseParser.errorForCode(body.H))
            }
        } catch (e2: Exception) {
            Logger2.log("Network request failed to parse, $e2")
            return ResponseParser.fromException(e2)
        }
    }
}
