/*
 * A coroutine continuation for ScrollStateHolder.animate. Its fields keep that call's values
 * across a suspension. invokeSuspend stores the result, sets the sign bit of stateFlags and calls
 * animate again, passing this object with null and zero arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.content

import androidx.compose.animation.core.AnimationSpec
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class DateInputContinuation(
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var stateFlags: Int = 0
    var resultValue: Any? = null
    var stateHolder: AnimationSpec<*>? = null
    var valueRef: Ref.ObjectRef<*>? = null
    var pendingValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        // The sign bit marks this continuation as being resumed.
        stateFlags = stateFlags or Integer.MIN_VALUE
        return ScrollStateHolder.animate(
            null,
            0f,
            null,
            null,
            this
        )
    }
}
