package app.comic

import action.ActionOwner
import action.ActionScope
import action.SuspendAction
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import flows.BlockFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import merge.ResultMerger
import nl.garnolin.donaldduck.data.comic.ComicResponse
import outcome.failureOf
import outcome.flatMap
import app.profile3.ProfileViewModel
import support.ResponseTask
import support.ScopedTask

// Suspend callback shared by several flows; kind selects the behaviour.
internal class ComicLoadContinuation private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val action: Any?
) : suspend (Any?, Any?) -> Any? {

    constructor(action: SuspendAction, owner: ActionOwner) : this(1, owner, action)

    constructor(viewModel: ProfileViewModel) : this(5, viewModel, null)

    /**
     * `captured` must have the type that the branch for `kind` casts it to, or invoke throws
     * ClassCastException.
     */
    constructor(captured: Any?, kind: Int) : this(kind, captured, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Turns one result into a flow. Success streams the comic pages, while Failure and
            // Loading emit a single item.
            0 -> {
                val collector = first as FlowCollector<Any?>
                val result = second as Result<*>
                val loader = captured as ComicLoader
                val flow: Flow<Any?> = when (result) {
                    is Success -> {
                        val response = result.value as ComicResponse
                        val pages = BlockFlow(ResponseTask(loader.pagesSource, response, null, 3))
                        ComicPagesFlow(pages, loader, response, 0)
                    }
                    is Failure -> flowOf(failureOf(result.errorType))
                    is Loading -> flowOf(Loading(result.data))
                }
                // Forwards every item of the chosen flow before returning.
                collector.emitAll(flow)
                Unit
            }
            1 -> {
                val scope = first as ActionScope
                (action as SuspendAction).invoke(ScopedTask(captured as ActionOwner, scope, 6))
                Unit
            }
            // Pairs each captured entry with its result's list size. Results that are not Success
            // count as 0, so ["a","b"] with [Success(3 items), Failure] gives [("a",3),("b",0)].
            // The captured list must be at least as long as the results array.
            2 -> {
                val collector = first as FlowCollector<Any?>
                val results = second as Array<Result<*>>
                collector.emit(results.mapIndexed { index, result ->
                    (captured as List<*>)[index] to (if (result is Success) (result.value as List<*>).size else 0)
                })
                Unit
            }
            3 -> {
                // The args array needs at least three items, and four for kind 4.
                val collector = first as FlowCollector<Any?>
                val args = second as Array<*>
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
            else -> {
                val firstResult = first as Result<*>
                val secondResult = second as Result<*>
                firstResult.flatMap(ResultMerger(captured as ProfileViewModel, secondResult, null, 4))
            }
        }
    }
}
