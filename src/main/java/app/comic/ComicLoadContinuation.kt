/*
 * Acts as a two-argument suspend function whose behaviour is fixed at construction by an integer
 * kind, with captured holding the data or transform that kind needs. For kinds 2, 3 and 4 the
 * first argument must be a FlowCollector and the second an array; the computed value is emitted to
 * the collector and Unit is returned. Any other kind throws IllegalStateException.
 */
package app.comic

import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.flow.FlowCollector
import app.profile3.ProfileViewModel

// Suspend callback shared by several flows; kind selects the behaviour.
internal class ComicLoadContinuation private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val action: Any?
) : suspend (Any?, Any?) -> Any? {

    constructor(viewModel: ProfileViewModel) : this(5, viewModel, null)

    constructor(captured: Any?, kind: Int) : this(kind, captured, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            2 -> {
                val collector = first as FlowCollector<Any?>
                val results = second as Array<Result<*>>
                // Pairs each captured item with the size of the matching result's list, or 0 when
                // that result is not a Success: captured ["a","b"] with [Success(listOf(1,2,3)),
                // Failure] emits [("a",3),("b",0)]. captured must have at least as many items as
                // the results array.
                collector.emit(results.mapIndexed { index, result ->
                    (captured as List<*>)[index] to (if (result is Success) (result.value as List<*>).size else 0)
                })
                Unit
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val args = second as Array<*>
                // The first three array values are handed to the captured transform in order.
                val transform = captured as suspend (Any?, Any?, Any?) -> Any?
                collector.emit(transform(args[0], args[1], args[2]))
                Unit
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                val args = second as Array<*>
                val transform = captured as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(args[0], args[1], args[2], args[3]))
                Unit
            }
            else -> throw IllegalStateException("ComicLoadContinuation kind $kind waits (ComicLoadContinuationWaiting.kt)")
        }
    }
}
