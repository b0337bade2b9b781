package readerstate

import app.coroutines4.PageItem
import interaction.ReaderInteractionsMetadata
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The state of app.coroutines4's ReaderViewModel (the second reader view model; held nowhere in the
 * first commit, written from its calls and its item handler's): the content read ([contentId],
 * a preview or not), its reader [mode], its loaded [content], the current page (as a field and a
 * flow), page and panel index and the selected choice node. No file fills it.
 */
class ReaderState(val contentId: String, val isPreview: Boolean) {
    val mode = MutableStateFlow<ReaderMode?>(null)
    var content: ReaderInteractionsMetadata? = null
    var currentPage = 0
    val currentPageFlow = MutableStateFlow(0)
    var pageIndex = 0
    var panelIndex = 0
    /** The choice node tapped, with its area. */
    val selectedNode = MutableStateFlow<Pair<String, String>?>(null)
}

/** What that view model shows: its pages, the current one and whether to scroll there smoothly. */
data class ReaderUiState(
    val pageList: List<PageItem>,
    val currentPage: Int,
    val smoothScroll: Boolean,
)
