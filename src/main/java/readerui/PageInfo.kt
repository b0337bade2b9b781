package readerui

import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The page indicator of app.coroutines4's ReaderViewModel (held nowhere in the first commit; written
 * from its calls): the [page], the [totalPages] and whether it is the last one.
 */
data class PageInfo(val page: Int, val totalPages: Int, val isLastPage: Boolean)

/** A reader to open in [readerMode] on the same content (a deep link's reader in that view model). */
data class ReaderModeRequest(
    val readerMode: ReaderMode,
    val contentId: String,
    val isPreview: Boolean,
    val replace: Boolean,
)
