package app.comic

import app.privovan.result.Loading
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Held nowhere in the first commit; written from its caller (SuspendLambdaDispatch kind 16, a flow's
 * onStart): what a flow emits first, chosen by [kind]. Kind 26 emits Loading. Its other kinds'
 * callers wait; until they come they throw AssertionError.
 */
class ResultTransform(
    arity: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            26 -> collector.emit(Loading<Any?>())
            else -> throw AssertionError(kind)
        }
    }
}
