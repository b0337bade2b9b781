// ComicLoadContinuation (src/main/java/app/comic/ComicLoadContinuation.kt): its kinds 0, 1 and 5 (the
// default) with kind 1's constructor, moved here unchanged: kind 0 reads `ComicLoader`'s pagesSource
// into `flows.BlockFlow`, `support.ResponseTask` and `ComicPagesFlow`, kind 1 runs an
// `action.SuspendAction` on `support.ScopedTask`, kind 5 merges through `outcome.flatMap` and a
// `merge.ResultMerger` lambda of four arguments: all held nowhere (app.collection2.ResultMerger is an
// object of other members). No file makes the class. Imports, as they stood:
import action.ActionOwner
import action.ActionScope
import action.SuspendAction
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Success
import flows.BlockFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import merge.ResultMerger
import nl.garnolin.donaldduck.data.comic.ComicResponse
import outcome.failureOf
import outcome.flatMap
import support.ResponseTask
import support.ScopedTask

// the constructor of kind 1:
    constructor(action: SuspendAction, owner: ActionOwner) : this(1, owner, action)


// ComicLoadContinuation.invoke, kinds 0 and 1:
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
// and the default (kind 5):
            else -> {
                val firstResult = first as Result<*>
                val secondResult = second as Result<*>
                firstResult.flatMap(ResultMerger(captured as ProfileViewModel, secondResult, null, 4))
            }
