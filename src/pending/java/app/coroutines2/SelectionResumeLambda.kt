/*
 * Runs two suspending steps on one text field state in a fixed order: awaitLayout, then awaitIdle.
 * It resumes across suspensions by means of label. The variant whose caseIndex is not 0 also sets
 * finished once both steps have completed. invoke builds a new instance through create, so every
 * run starts at label 0.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import platform.ResultUtils
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that runs [TextFieldState.awaitLayout] and then [TextFieldState.awaitIdle] on [host].
 * With a [caseIndex] other than 0 it also sets [TextFieldState.finished] once both steps have completed.
 */
class SelectionResumeLambda(
    val host: TextFieldState,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    /**
     * The label is 0 before awaitLayout, 1 while awaitLayout is pending, and 2 while awaitIdle is
     * pending.
     */
    var label = 0

    override fun invokeSuspend(input: Any?): Any? =
        when (caseIndex) {
            0 -> complete("call to 'resume' before 'invoke' with coroutine", COROUTINE_SUSPENDED, Unit, input) { }
            else -> complete("call to 'resume' before 'invoke' with coroutine", COROUTINE_SUSPENDED, Unit, input) {
                host.finished = true
            }
        }

    /**
     * Copies host and kind into a new instance for the given completion. Any kind other than 0
     * becomes 1.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> SelectionResumeLambda(host, completion as Continuation<Any?>, 0)
            else -> SelectionResumeLambda(host, completion as Continuation<Any?>, 1)
        }

    override fun invoke(completion: Continuation<Any?>): Any? =
        when (caseIndex) {
            0 -> (create(completion) as SelectionResumeLambda).invokeSuspend(Unit)
            else -> (create(completion) as SelectionResumeLambda).invokeSuspend(Unit)
        }

    private inline fun complete(
        error: String,
        suspended: Any,
        result: Any,
        input: Any?,
        onFinished: () -> Unit,
    ): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(input)
                label = 1
                if (host.awaitLayout(this) === suspended) return suspended
            }

            1 -> ResultUtils.throwOnFailure(input)
            // Resumed after awaitIdle, so this runs the finishing action and returns.
            2 -> {
                ResultUtils.throwOnFailure(input)
                onFinished()
                return result
            }

            else -> throw IllegalStateException(error)
        }

        // Reached directly when awaitLayout did not suspend, or when resuming with label 1.
        label = 2
        if (TextFieldState.awaitIdle(host, this) === suspended) return suspended
        onFinished()
        return result
    }
}
