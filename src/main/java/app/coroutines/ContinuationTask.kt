package app.coroutines

import actions.ActionBlock
import app.privovan.result.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Used by its caller
 * (SubscriptionManager.registerDevice, which runs it through NetErrors.withSuspendBlock on the push
 * API's dispatcher): registers the device at the push backend with the request [second] through
 * the push API handler [first], as PushRegistrar.registerDevice does (ActionBlock kind 11),
 * answering the call's result. Other uses of this name (a four-argument kind 19
 * in app/edition3/ItemFlowContinuation, run() in SuspendLambdaDispatch) are not in the build.
 */
class ContinuationTask(
    private val first: Any?,
    private val second: Any?,
) : suspend (CoroutineScope) -> Result<Unit> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        ActionBlock(first, second, null, 11).invoke(scope) as Result<Unit>
}
