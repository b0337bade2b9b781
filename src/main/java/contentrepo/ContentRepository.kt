package contentrepo

import app.coroutines4.PageItem
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The content events of app.coroutines4's reader (ReaderItemClickHandler's calls): a
 * recommendation or quiz page shown, in the page or panel reader. The app's EventTracker
 * (app.analytics) sends them.
 */
interface ContentRepository {
    suspend fun trackRecommendation(comic: PageItem, isPanel: Boolean, mode: ReaderMode)
    suspend fun trackQuiz(comic: PageItem, isPanel: Boolean, mode: ReaderMode)
}
