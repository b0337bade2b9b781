package contentrating

import analytics2.AnalyticsTracker
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import readerui.PageInfo

/**
 * The screen tracking of app.coroutines4's reader (ReaderItemClickHandler calls it; the state
 * collector makes one of the content's mode, id, page count and the app's tracker): the content's
 * [mode] and [title], its [pageInfo] and the page number as reported, the page's number of the
 * total.
 */
class ContentRatingHelper(val mode: ReaderMode, val title: String, val pageCount: Int, val tracker: AnalyticsTracker) {
    var pageInfo: PageInfo? = null

    fun formatPageNumber(index: Int, pageInfo: PageInfo?): String = "${index + 1}/${pageInfo?.totalPages ?: pageCount}"
}
