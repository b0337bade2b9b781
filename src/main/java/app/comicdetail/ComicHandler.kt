package app.comicdetail

import kotlinx.coroutines.CoroutineScope
import lambdas.CoroutineBlock
import kotlin.coroutines.Continuation

/**
 * The comic details view model's other work (used by its
 * callers): kind 0, launched once, refreshes the comic on every message (ComicDetailsLoadCoroutine
 * kind 0); kind 1, the refresh, loads the comic again as the state job does.
 */
class ComicHandler(
    private val viewModel: ComicDetailViewModel,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> ComicDetailsLoadCoroutine(0, viewModel).load()
            else -> CoroutineBlock(viewModel, null, 16).invoke(scope)
        }
    }
}
