package app.homepage;

import androidx.lifecycle.MutableLiveData;

import app.ui.ActionType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType;
import nl.garnolin.donaldduck.domain.homepage.Type;
import nl.garnolin.donaldduck.domain.reader.ReaderMode;
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType;

/**
 * Contract for the homepage view model. The getters expose one observable state each, and methods
 * taking a Continuation are suspending and return Object. The discover delegate (DiscoverViewModel)
 * implements it; the homepage view models delegate to it.
 */
public interface HomepageViewModel2 {
    Object handleAction(Type homepageType, app.homepage.discover.HomepageAction swipeCardAction, Continuation<? super Unit> continuation);

    Object toggleSelection(boolean enabled, Continuation<? super Unit> continuation);

    Object trackBackgroundChange(Continuation<? super Unit> continuation);

    /**
     * The int comes first and is followed by the list of items to apply.
     */
    Object trackCardServed(int index, List<? extends app.homepage.discover.HomepageContent> items, Continuation<? super Unit> continuation);

    MutableLiveData<nl.garnolin.donaldduck.domain.result.ErrorType> getErrorState();

    MutableLiveData<String> getHeaderState();

    MutableLiveData<app.puzzle3.GameMetadata> getItemsState();

    MutableLiveData<Boolean> getLoadingState();

    MutableLiveData<ReaderMode> getNavigationState();

    MutableLiveData<kotlin.Unit> getPagesFlow();

    MutableLiveData<Boolean> getRefreshState();

    MutableLiveData<DiscoverCategoryType> getSubscriptionState();

    MutableLiveData<kotlin.Pair<String, String>> getThemeState();

    MutableLiveData<String> getTitleState();

    MutableLiveData<ZenmeLinType> getOpenZenmeLin();

    Object votePoll(app.homepage.discover.PollAnsweredAction pollOption, Function2<? super Long, ? super app.homepage.discover.PollAnsweredAction, Unit> voter, Continuation<? super Unit> continuation);

    Object updateGiveawayItem(String itemId, model.GiveawayResult message, Continuation<? super Unit> continuation);

    Object openReader(ReaderMode readerMode, Continuation<? super Unit> continuation);

    /**
     * Synchronous, unlike most members: it returns nothing and takes no continuation.
     */
    void trackLoadMore(int offset, DiscoverCategoryType type);

    /** The discover delegate's events: what a card, tile or carousel item of the feed opens. */
    MutableLiveData<kotlin.Pair<Object, android.widget.ImageView>> getSeeAllEvents();

    MutableLiveData<Game> getGameEvents();

    MutableLiveData<String> getExternalCardEvents();

    MutableLiveData<ReaderMode> getReaderModeEvents();

    MutableLiveData<String> getLinkEvents();

    MutableLiveData<Object> getToastEvents();

    MutableLiveData<app.homepage.discover.GiveawayDetails> getGiveawayEvents();

    MutableLiveData<DiscoverCategoryType> getCategoryEvents();

    /**
     * A poll's vote ([answer]), by the discover delegate (DiscoverViewModel.votePoll): logged to
     * analytics and recorded as the profile's achievement event, then sent; [onVoted] runs for each
     * result the vote gives.
     */
    void onPollAnswered(AnswerPoll answer, kotlin.jvm.functions.Function0<kotlin.Unit> onVoted);

    /**
     * A quiz's answer, by the discover delegate (DiscoverViewModel.answerQuiz): logged to analytics;
     * a right answer is recorded as an achievement event.
     */
    void onQuizAnswered(AnswerQuiz answer);

    /**
     * A card's title bar, by the discover delegate (DiscoverViewModel.handleAction): a quiz, poll,
     * post (image) or QA card with a call to action opens its category (the subscription state);
     * false for a card of another kind, which the delegate does not read.
     */
    boolean onTitleBarClicked(nl.garnolin.donaldduck.domain.homepage.Type type, HomeCard card);

    /**
     * A content tile's click, by the discover delegate (DiscoverViewModel.handleAction, its category
     * tile): logged, it opens the category of the tile's kind (the subscription state).
     */
    void onTileClicked(nl.garnolin.donaldduck.domain.homepage.Type type, Content tile, android.widget.ImageView view);

    /**
     * A tag tile's click, by the discover delegate's promo tile (handleAction, its tile): logged, it
     * opens what the tile links to.
     */
    void onTileClicked(nl.garnolin.donaldduck.domain.homepage.Type type, Tag2 tile, android.widget.ImageView view);

    /**
     * A carousel's item clicked, by the discover delegate's carousel item (handleAction): logged to
     * analytics with the carousel's kind, it opens what the item links to.
     */
    void onCarouselItemClicked(nl.garnolin.donaldduck.domain.homepage.Type type, Carousel carousel, app.puzzle3.DuckCarouselViewItem item, android.widget.ImageView view);

    /**
     * An empty carousel's button clicked, by the discover delegate's (handleAction): logged; the
     * followed carousel opens the comics overview, any other the empty state (the library tab).
     */
    void onCarouselEmptyButtonClicked(nl.garnolin.donaldduck.domain.homepage.Type type, Carousel carousel);

    /** The library's overviews a row opens ([OpenEditions]: the editions). */
    MutableLiveData<Object> getComicEvents();

    /** An empty carousel's button: the screen moves on to the library tab. */
    MutableLiveData<kotlin.Unit> getEmptyStateEvents();

    /** The events above that a screen of discover content navigates by (PostCategoryFragment). */
    HomepageNavigation getNavigation();

    /**
     * Shows the giveaway card [giveawayId] in [state] (claiming, unclaimed, won, lost) until the
     * page is loaded again.
     */
    void setGiveawayState(String giveawayId, ActionType state);

}
