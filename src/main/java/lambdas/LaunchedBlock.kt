package lambdas

import app.comic2.ParsingRequestCoroutine
import app.comicdetail.ComicDetailViewModel
import app.privovan.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Work that a view model launches as its state job; [kind] picks which (held nowhere in the first
 * commit: written from its one caller). Kind 16: the comic details' load, the comic the view model
 * shows (request mode 0 of the comic API) into its view state's metadata, or its mapped error.
 */
class LaunchedBlock(
    private val captured: Any,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> {
                val viewModel = captured as ComicDetailViewModel
                val network = viewModel.comicRepository.network
                val comic = withContext(network.dispatcher as CoroutineDispatcher, ParsingRequestCoroutine(0, network, viewModel.comicId)) as Result<*>
                viewModel.viewState.update { it.copy(metadata = comic) }
            }
            else -> throw AssertionError(kind)
        }
    }
}
