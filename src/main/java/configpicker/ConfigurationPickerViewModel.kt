package configpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import game.GameAnswer
import logging.Logger
import pagecontent.LoadedContent
import pagecontent.PlaceholderContent

/**
 * ConfigurationPickerActivity's view model. Its pages are the screen's intent extras (its saved
 * state), `titles` (a page's title, empty for a page that is no quiz) and `answers` (an
 * ArrayList<Boolean?>: whether the answer given on a page is correct, null while none is given),
 * each page a pair of its title and content. Its open events are the discover screens' kinds,
 * which the activity observes; nothing here sends them.
 */
class ConfigurationPickerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val pages = MutableLiveData<List<Pair<CharSequence, Any>>>(
        savedStateHandle.get<Array<String>>("titles").orEmpty().mapIndexed { index, title ->
            val answer = savedStateHandle.get<ArrayList<Boolean?>>("answers")?.getOrNull(index)
            title to (answer?.let { LoadedContent(GameAnswer(it)) } ?: PlaceholderContent)
        },
    )
    private val openAdventCalendar = MutableLiveData<Any>()
    private val openArticle = MutableLiveData<Any>()
    private val openReader = MutableLiveData<Any>()
    private val openLink = MutableLiveData<Any>()
    private val openVideo = MutableLiveData<Any>()
    private val openGame = MutableLiveData<Any>()
    private val navigation = MutableLiveData<Any>()
    private val openComic = MutableLiveData<Any>()

    fun pages(): LiveData<List<Pair<CharSequence, Any>>> = pages
    fun openAdventCalendarEvent(): LiveData<Any> = openAdventCalendar
    fun openArticleEvent(): LiveData<Any> = openArticle
    fun openReaderEvent(): LiveData<Any> = openReader
    fun openLinkEvent(): LiveData<Any> = openLink
    fun openVideoEvent(): LiveData<Any> = openVideo
    fun openGameEvent(): LiveData<Any> = openGame
    fun navigationEvent(): LiveData<Any> = navigation
    fun openComicEvent(): LiveData<Any> = openComic

    /** A page's click (homepage.DiscoverItemHandler): no line tells what it opens; it is logged, as the discover category's events are. */
    fun onItemClick(item: Any) {
        Logger.debug("Configuration page clicked: $item")
    }

    /** The page at [position] is asked again: its answer goes (the replay button; no line tells more). */
    fun playAgain(position: Int) {
        val current = pages.value ?: return
        if (position !in current.indices) return
        pages.value = current.mapIndexed { index, page -> if (index == position) page.first to PlaceholderContent else page }
    }
}
