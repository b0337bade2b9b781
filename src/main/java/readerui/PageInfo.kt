package readerui

/**
 * The page indicator of app.coroutines4's ReaderViewModel: the [page], the [totalPages] and whether
 * it is the last one.
 */
data class PageInfo(val page: Int, val totalPages: Int, val isLastPage: Boolean)
