package app.homepage.discover

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.homepage.Game
import model.GiveawayResult
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * The discover delegate's contract, as app.homepage.DiscoverViewModel implements it: the events a
 * discover screen observes and the interactions it hands on. The first commit names it
 * HomepageViewModel2 as it names the homepage events' interface (app.homepage.HomepageViewModel2),
 * whose members are others; written from the view model's overrides.
 */
interface HomepageViewModel2 {
    suspend fun openReader(readerMode: ReaderMode?)

    fun getEmptyStateEvents(): MutableLiveData<Unit>
    fun getSeeAllEvents(): MutableLiveData<Pair<Any, ImageView>>
    fun getGameEvents(): MutableLiveData<Game>
    fun getExternalCardEvents(): MutableLiveData<String>
    fun getReaderModeEvents(): MutableLiveData<ReaderMode>
    fun getLinkEvents(): MutableLiveData<String>
    fun getToastEvents(): MutableLiveData<Any>
    fun getGiveawayEvents(): MutableLiveData<GiveawayDetails>
    fun getCategoryEvents(): MutableLiveData<DiscoverCategoryType>
    fun getComicEvents(): MutableLiveData<Any>

    /** The page was refreshed: by a swipe, or (false) by tapping its tab again. */
    suspend fun refreshDiscover(refreshedBySwipe: Boolean)

    suspend fun trackBackgroundChange()

    /** Votes [pollOption]; [voter] runs with the time of voting for each result the vote gives. */
    suspend fun votePoll(pollOption: PollAnsweredAction, voter: (Long, PollAnsweredAction) -> Unit)

    suspend fun handleAction(homepageType: Type, swipeCardAction: HomepageAction)

    suspend fun trackCardServed(index: Int, items: List<HomepageContent>)

    fun trackLoadMore(offset: Int, type: DiscoverCategoryType)

    suspend fun updateGiveawayItem(itemId: String, message: GiveawayResult)
}
