package lambdas

import app.comic2.ParsingRequestCoroutine
import app.comicdetail.ComicDetailViewModel
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.buttons.DownloadedState
import app.buttons.DownloadingState
import app.buttons.NotDownloadedState
import app.analytics.toViewState
import app.collection3.LocalItemMapper
import app.comicdetail.ComicDetailsContinuation
import app.comicdetail.ComicDetailsUpdateHandler
import downloaddetails.ComicDownloadDetails
import downloadstate.DownloadedCard
import downloadstate.DownloadingCard
import downloadstate.NotDownloadedCard
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import app.comic.ComicDownloadManager
import presentation.downloads.DownloadsViewModel
import presentation.OverviewViewModel
import presentation.ViewState
import kotlin.coroutines.Continuation

/**
 * Work that a view model launches in its scope; [kind] picks which (ComicDetailViewModel imports it
 * as LaunchedBlock). Kind 15: the edition year overview's load, the years that have editions into
 * its view state (the titles stay). Kind 16: the comic details' load, the comic the view model
 * shows (request mode 0 of the comic API) or its mapped error, which, as long as it runs,
 * ComicDetailsContinuation combines with the stored comic's download card and details (its
 * download state, read again as the download work changes), and which ComicDetailsUpdateHandler
 * kind 3 puts into the view state (its metadata) and comicInfo.
 */
class CoroutineBlock(
    private val captured: Any,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val viewModel = captured as OverviewViewModel
                val items = viewModel.repository.getEditionYears()
                viewModel.viewState.update { ViewState(it!!.toolbar, it.header, items) }
            }
            16 -> {
                val viewModel = captured as ComicDetailViewModel
                val network = viewModel.comicRepository.network
                val comic = withContext(network.dispatcher as CoroutineDispatcher, ParsingRequestCoroutine(0, network, viewModel.comicId)) as Result<*>
                // The stored comic as the view model's download delegate holds its source: the comic use case's.
                val comicDataSource = ((viewModel.downloadDelegate as DownloadsViewModel).addOfflineComic as ComicDownloadManager).comicDataSource
                // Read again whenever the download work changes too, as CollectionRepository's refresher
                // does: storing the page files changes no row, so the progress is not read again otherwise.
                val info = combine(comicDataSource.observeComic(viewModel.comicId), viewModel.favouritesMutationDelegate.repository.stateFlow) { stored, _ -> stored }
                    .map { stored -> stored?.let { LocalItemMapper(listOf(it)).single().downloadState.toViewState() } ?: NotDownloadedState }
                @Suppress("UNCHECKED_CAST")
                val transform = ComicDetailsContinuation(4, null) as suspend (Any?, Any?, Any?) -> Any?
                // One read of the stored comic gives both the download card and the download details.
                info.map { state ->
                    val card = if (state is DownloadedState) DownloadedCard else if (state is DownloadingState) DownloadingCard else NotDownloadedCard
                    transform(comic, card, Success(ComicDownloadDetails(state)))
                }.collect(ComicDetailsUpdateHandler(3, viewModel))
            }
            else -> throw AssertionError(kind)
        }
    }
}
