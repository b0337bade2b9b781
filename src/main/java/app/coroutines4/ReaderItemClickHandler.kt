/*
 * Reacts to the reader landing on an item, either a page or a panel. Each handler first moves the
 * view model to the item's page position and clears the pending page. It then splits by type.
 * PageSource and QuizViewItem only get a recommendation or quiz tracking call. PageViewItem or
 * PanelViewItem send a screen-view event through the content rating helper, if there is one, and
 * start a content load on the IO dispatcher.
 */
package app.coroutines4

import analytics2.PageType
import analytics2.Screen
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import app.reader3.ReaderMetadata

class ReaderItemClickHandler(
    private val viewModel: ReaderViewModel,
    private val item: ReaderItem
) {

    /**
     * The page state is moved before the type check, so every item kind updates the reader's page
     * position.
     */
    suspend fun handlePageItem() {
        val position = item.pagePositionIndex()
        viewModel.updatePageState(position)
        viewModel.startPageLoad(position)
        viewModel.currentPage = position
        viewModel.pendingPage = null

        // Past this block, item is smart-cast to PageViewItem, which gives access to index and id
        // below; any other type ends the call after its tracking step.
        if (item !is PageViewItem) {
            when (item) {
                is PageSource -> {
                    // Tracking is skipped when no reader mode is selected.
                    val selectedItem = viewModel.readerState.mode.value ?: return
                    viewModel.contentRepository.trackRecommendation(
                        comic = item,
                        isPanel = false,
                        mode = selectedItem
                    )
                }

                is QuizViewItem -> {
                    val selectedItem = viewModel.readerState.mode.value ?: return
                    viewModel.contentRepository.trackQuiz(
                        comic = item,
                        isPanel = false,
                        mode = selectedItem
                    )
                }

                else -> return
            }
            return
        }

        viewModel.contentRatingHelper?.let { helper ->
            val mode = helper.mode
            // Edition mode reports the screen as editie with edition keys; any other mode reports
            // strip with comic keys.
            val screenName = if (mode is ReaderMode.Edition) "editie" else "strip"
            val idKey = if (mode is ReaderMode.Edition) "edition_id" else "comic_id"
            val titleKey = if (mode is ReaderMode.Edition) "edition_title" else "comic_title"
            val pageNumber = helper.formatPageNumber(item.index, helper.pageInfo)
            helper.tracker.trackScreen(
                Screen(
                    screenName,
                    PageType.ARTICLE,
                    mapOf(
                        "page_number" to pageNumber,
                        titleKey to helper.title,
                        idKey to mode.id
                    )
                )
            )
        }

        // The load runs in viewModelScope, so this suspend call returns without waiting for it.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            viewModel.loadPageContent(item.id)
        }
    }

    /**
     * Works like handlePageItem, but also stores the panel's index in readerState.panelIndex and
     * clears the pending scroll position.
     */
    suspend fun handlePanelItem() {
        val position = item.pagePositionIndex()
        viewModel.updatePageState(position)
        viewModel.startPageLoad(position)
        viewModel.currentPage = position
        viewModel.readerState.panelIndex = item.positionIndex()
        viewModel.pendingPage = null
        viewModel.pendingScrollPosition = null

        if (item !is PanelViewItem) {
            when (item) {
                is PageSource -> {
                    val selectedItem = viewModel.readerState.mode.value ?: return
                    viewModel.contentRepository.trackRecommendation(
                        comic = item,
                        isPanel = true,
                        mode = selectedItem
                    )
                }

                is QuizViewItem -> {
                    val selectedItem = viewModel.readerState.mode.value ?: return
                    viewModel.contentRepository.trackQuiz(
                        comic = item,
                        isPanel = true,
                        mode = selectedItem
                    )
                }

                else -> return
            }
            return
        }

        // The panel number is the 1-based index of this panel in the PageViewItem at
        // readerState.pageIndex. For example, the third panel gives 3, while a missing page or a
        // panel that is not found gives 0.
        viewModel.contentRatingHelper?.let { helper ->
            val pageItem =
                (viewModel.uiState.value as ReaderMetadata?)?.items?.getOrNull(viewModel.readerState.pageIndex) as PageViewItem?
            val panelNumber = pageItem?.panels?.indexOf(item)?.plus(1) ?: 0
            val mode = helper.mode
            val screenName = if (mode is ReaderMode.Edition) "editie" else "strip"
            val idKey = if (mode is ReaderMode.Edition) "edition_id" else "comic_id"
            val titleKey = if (mode is ReaderMode.Edition) "edition_title" else "comic_title"
            val pageNumber = helper.formatPageNumber(item.pagePosition, helper.pageInfo)
            helper.tracker.trackScreen(
                Screen(
                    screenName,
                    PageType.PANEL,
                    mapOf(
                        "page_number" to pageNumber,
                        "panel_number" to panelNumber.toString(),
                        titleKey to helper.title,
                        idKey to helper.mode.id
                    )
                )
            )
        }

        // Content is loaded only after the last panel of a page, using the panel's pageId.
        if (item.isLastPanelOfPage) {
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                viewModel.loadPageContent(item.pageId)
            }
        }
    }
}
