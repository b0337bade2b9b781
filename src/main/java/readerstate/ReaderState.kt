package readerstate

import interaction.ReaderInteractionsMetadata
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The state of app.coroutines4's ReaderViewModel (the second reader view model, as it and its item
 * handler use it): the content read ([contentId],
 * a preview or not), its reader [mode], its loaded [content], the current page (as a field and a
 * flow), page and panel index and the selected choice node. No file fills it. The running reader's
 * state, app.reader3.ConstraintsListener, is another version's (no content id, preview flag,
 * interactions metadata or selected node of an area name): not joined.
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
    /** The page to open at (ReaderStateCollector's), and whether a later content still turns to it. */
    var pendingPageId: String? = null
    var pendingPageIdValid = false
}

/**
 * What that view model shows: app.reader3.ReaderMetadata (its items, the current
 * position, whether to scroll there smoothly and the click areas shown), which its item handler
 * casts the UI state to.
 */
typealias ReaderUiState = app.reader3.ReaderMetadata
