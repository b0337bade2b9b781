package app.homepage

import androidx.lifecycle.MutableLiveData
import app.puzzle3.GameMetadata
import app.ui.ActionType
import logging.Logger
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType

/**
 * The homepage screens' events ([HomepageViewModel2]): what a card's, carousel's or tile's
 * interaction opens (the reader, a game, a category, the advent calendar, an image, a tag group,
 * the library filter), the action errors, and the list's scroll to the top. The view model that
 * delegates to it posts them; the fragment observes them.
 */
class HomepageEvents : HomepageViewModel2 {
    private val errorState = MutableLiveData<ErrorType>()
    private val headerState = MutableLiveData<String>()
    private val itemsState = MutableLiveData<GameMetadata>()
    private val loadingState = MutableLiveData<Boolean>()
    private val navigationState = MutableLiveData<ReaderMode>()
    private val pagesFlow = MutableLiveData<Unit>()
    private val refreshState = MutableLiveData<Boolean>()
    private val subscriptionState = MutableLiveData<DiscoverCategoryType>()
    private val themeState = MutableLiveData<Pair<String, String>>()
    private val titleState = MutableLiveData<String>()
    private val openZenmeLin = MutableLiveData<ZenmeLinType>()

    override fun getErrorState() = errorState
    override fun getHeaderState() = headerState
    override fun getItemsState() = itemsState
    override fun getLoadingState() = loadingState
    override fun getNavigationState() = navigationState
    override fun getPagesFlow() = pagesFlow
    override fun getRefreshState() = refreshState
    override fun getSubscriptionState() = subscriptionState
    override fun getThemeState() = themeState
    override fun getTitleState() = titleState
    override fun getOpenZenmeLin() = openZenmeLin
    private val comicEvents = MutableLiveData<Any>()
    override fun getComicEvents() = comicEvents
    private val emptyStateEvents = MutableLiveData<Unit>()
    override fun getEmptyStateEvents() = emptyStateEvents
    private val navigation = HomepageNavigation(titleState, headerState, navigationState)
    override fun getNavigation() = navigation

    override fun setGiveawayState(giveawayId: String, state: ActionType) {
        // Logs only: no caller reads the state back (the giveaway card shows the claim from the reloaded feed).
        Logger.debug("Giveaway $giveawayId: $state")
    }
}
