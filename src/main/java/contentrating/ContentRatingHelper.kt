package contentrating

import analytics2.AnalyticsTracker
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import readerui.PageInfo

/**
 * The screen tracking of app.coroutines4's reader (held nowhere in the first commit; written from
 * ReaderItemClickHandler's calls): the content's [mode] and [title], its [pageInfo], the page number
 * as reported and the [tracker]. Nothing implements it.
 */
interface ContentRatingHelper {
    val mode: ReaderMode
    val title: String
    val pageInfo: PageInfo?
    val tracker: AnalyticsTracker
    fun formatPageNumber(index: Int, pageInfo: PageInfo?): String
}
