package paging

import app.coroutines4.PageItem
import app.coroutines4.ReaderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The selected [page] of [pages] becomes the current one, and the indicator follows (used by
 * app.coroutines4's ReaderViewModel.onPageSelected).
 */
class PageSelectionTask(
    private val page: Int,
    private val pages: List<PageItem>,
    private val viewModel: ReaderViewModel,
    @Suppress("unused") private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateCurrentPage(page)
        viewModel.updatePageState(page)
    }
}
