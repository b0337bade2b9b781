/*
 * Runs one of four suspend bodies on one untyped argument. Variants 0 to 2 cast it to a flow
 * collector and emit a Loading value. Any other variant awaits the task of a TaskCompletionSource
 * and returns its result.
 */
package profile.sync

import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.Loading
import kotlinx.coroutines.tasks.await

/** One-argument suspend lambdas; [variant] selects the body. */
class FetchLambda(private val variant: Int) {

    /**
     * The generic casts are unchecked, so a wrong argument type fails only at the cast inside the
     * chosen branch.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(argument: Any?): Any? =
        when (variant) {
            0 -> {
                (argument as FlowCollector<Any?>).emit(Loading<Any?>())
                Unit
            }
            1 -> {
                (argument as FlowCollector<Any?>).emit(Loading<Any?>())
                Unit
            }
            2 -> {
                (argument as FlowCollector<Any?>).emit(Loading(5))
                Unit
            }
            else -> (argument as TaskCompletionSource<*>).task.await()
        }
}
