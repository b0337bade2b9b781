package app.comicdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambdas.CoroutineBlock
import kotlin.coroutines.Continuation

/**
 * The comic details view model's other work (held nowhere in the first commit: written from its
 * callers): kind 0, launched once, turns the comic's reading progress into the read state
 * (ComicDetailsLoadCoroutine kind 1) and refreshes the comic on every message (kind 0); kind 1, the
 * refresh, loads the comic again as the state job does.
 */
class ComicHandler(
    private val viewModel: ComicDetailViewModel,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                scope.launch { ComicDetailsLoadCoroutine(1, viewModel).load() }
                ComicDetailsLoadCoroutine(0, viewModel).load()
            }
            else -> CoroutineBlock(viewModel, null, 16).invoke(scope)
        }
    }
}
