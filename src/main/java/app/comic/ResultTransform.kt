package app.comic

import app.privovan.result.Loading
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by its callers (SuspendLambdaDispatch kind 16, a flow's
 * onStart; ActionInvoker kind 14 names it loading.FlowStartAction): what a flow emits first, chosen
 * by [kind]. Kinds 25 and 26 emit Loading, as do 14 to 16 (ActionInvoker kinds 1 and 3: the profile
 * edit's create, delete and update). Its other kinds' callers wait; until they come they throw
 * AssertionError.
 */
class ResultTransform(
    arity: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            14, 15, 16, 25, 26 -> collector.emit(Loading<Any?>())
            else -> throw AssertionError(kind)
        }
    }
}
