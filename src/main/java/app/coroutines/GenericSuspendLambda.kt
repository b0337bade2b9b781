@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutines

import app.codec.PayloadHolder
import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ChromeTabViewState
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several suspend lambda bodies in one class; caseIndex picks the body that runs.
class GenericSuspendLambda(
    @JvmField val capture: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Each start gets a fresh instance with the same capture and caseIndex, so concurrent runs
     * never share state. The incoming value is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val caseIndex = this.caseIndex
        return GenericSuspendLambda(capture, completion as Continuation<Any?>, caseIndex) as Continuation<Unit>
    }

    /**
     * Runs the chosen body at once with a Unit result. Every branch returns a value directly, so
     * this never hands back a suspension marker.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as GenericSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The result argument is ignored because no branch suspends. The kinds that name classes the
     * build lacks, and the default (the LoginViewModel branch), wait in
     * GenericSuspendLambdaWaiting.kt; until they come back an unknown caseIndex throws AssertionError.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            3 -> {
                return Unit
            }
            6 -> {
                val iterable = capture as List<*>
                iterable.map { element -> Pair(element, 0) }
                return Unit
            }
            11 -> {
                // true is passed as the fallback for "keepScreenAwake".
                return ((capture as PayloadHolder).mThird as Lazy<android.content.SharedPreferences>).value.getBoolean("keepScreenAwake", true)
            }
            14 -> {
                val state = (capture as ChromeTabViewModel).state
                // Retries until the swap succeeds, so the state ends as INIT with null even if
                // another writer changes it between the read and the write.
                do {
                    val prev = state.value
                } while (!state.compareAndSet(prev, ChromeTabViewState(ChromeTabStep.INIT, null)))
                return Unit
            }
            18 -> {
                // Whatever call() returns or throws passes straight through.
                return (capture as Callable<*>).call()
            }
            else -> throw AssertionError(caseIndex)
        }
    }
}
