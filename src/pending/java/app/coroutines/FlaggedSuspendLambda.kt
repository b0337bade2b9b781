@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.gestures.PressGestureContext
import app.units.DurationValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Press callback: when the node is enabled and has an interaction source,
// runs the press interaction inside a coroutine scope.
class FlaggedSuspendLambda(
    @JvmField val owner: ClickablePressNode,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<PressGestureContext, DurationValue, Continuation<Any?>, Any?> {

    /**
     * 0 means not started. 1 means the press handling was entered and may have suspended.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var state: PressGestureContext? = null

    @JvmField
    var duration: Long = 0L

    /**
     * Each press gets its own instance, carrying the gesture context and the duration taken from
     * position.value.
     */
    override fun invoke(
        scope: PressGestureContext,
        position: DurationValue,
        completion: Continuation<Any?>,
    ): Any? {
        val lambda = FlaggedSuspendLambda(owner, completion)
        lambda.state = scope
        lambda.duration = position.value
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val instance = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val preset = state
                val durationMs = duration
                // When the node is disabled, or has no interaction source, the call finishes with
                // Unit and does nothing.
                if (owner.enabled) {
                    // label is set before the call, so a later resume lands in branch 1 instead of
                    // starting over.
                    label = 1
                    val workerId = owner.interactionSource
                    if (workerId != null) {
                        // coroutineScope is called with this lambda as its continuation
                        val scopeFunction: suspend (suspend CoroutineScope.() -> Unit) -> Unit = ::coroutineScope
                        val scopeResult = (scopeFunction as Function2<Any?, Continuation<Any?>, Any?>).invoke(
                            PressInteractionHandler(preset as PressGestureContext, durationMs, workerId, owner, null),
                            this
                        )
                        // When the scope suspends, the marker is passed up. Resumption then enters
                        // branch 1, rethrows any failure, and otherwise returns Unit.
                        if (scopeResult == instance) {
                            return instance
                        }
                    }
                }
            }
            1 -> { result.getOrThrow() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
