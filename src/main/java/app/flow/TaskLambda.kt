// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import auth.orientation.OrientationAuthViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref
import logging.Logger

/** Flow collector whose behaviour on each value is selected by [index]. */
class TaskLambda(
    val index: Int,
    val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            3 -> {val orientation = value as String
                Logger.log("Orientation changed to " + orientation)
                (target as OrientationAuthViewModel).currentOrientation = orientation
            }

            4 -> {val ref = target as Ref.ObjectRef<Any?>
                ref.element = value
                // Stores the first value in the ref, then aborts collection with this collector as
                // owner, so the caller can tell its own abort apart and keep the value. The
                // assignment must come first.
                throw AbortFlowException(this)}


            // The other kinds wait in TaskLambdaWaiting.kt; until they come back they throw.
            else -> throw AssertionError(index)
        }
    }
}
