package app.homepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * What a screen of discover content opens, as PostCategoryFragment observes it (from its
 * calls): the advent calendar of a url, an image shown whole, the reader, and the
 * screen's own close. The first three are the homepage events' (HomepageEvents titleState,
 * headerState, navigationState), which the homepage fragments observe under those names.
 */
class HomepageNavigation(
    val openAdventCalendar: MutableLiveData<String>,
    val openImageCard: MutableLiveData<String>,
    val openReader: MutableLiveData<ReaderMode>,
    val closeEvent: MutableLiveData<Unit> = MutableLiveData(),
) {
    // Their names in AllPostsFragment.
    fun openAdventCalendarEvent(): LiveData<String> = openAdventCalendar
    fun openImageCardEvent(): LiveData<String> = openImageCard
    fun openReaderEvent(): LiveData<ReaderMode> = openReader
}
