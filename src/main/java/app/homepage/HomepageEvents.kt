package app.homepage

import analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import app.achievements.AchievementsRepository
import app.homepage.discover.PollAnsweredAction
import app.homepage.discover.PollCard
import app.puzzle3.DuckCarouselViewItem
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.achievements.Event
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
 * delegates to it posts them; the fragment observes them. Votes and quiz answers go to the discover
 * delegate [discover] (DiscoverViewModel), which logs them, records their achievement events and
 * sends the vote; it logs the carousels' clicks as that delegate does.
 */
class HomepageEvents internal constructor(
    private val tracker: AnalyticsTracker,
    private val achievementsRepository: AchievementsRepository,
    private val discover: DiscoverViewModel,
) : HomepageViewModel2 {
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

    override fun onPollAnswered(answer: AnswerPoll, onVoted: () -> Unit) {
        tracker.scope.launch(tracker.ioDispatcher) {
            discover.votePoll(PollAnsweredAction(answer.poll.toDiscoverCard(), answer.choiceId)) { _, _ -> onVoted() }
        }
    }

    override fun onQuizAnswered(answer: AnswerQuiz) {
        tracker.scope.launch(tracker.ioDispatcher) { discover.answerQuiz(answer.quiz.toDiscoverCard(), answer.answer, answer.isCorrect) }
    }

    // The feed's cards as the discover delegate reads them: their category is their detail page's
    // title (else their own) and their tags.
    private fun Poll.toDiscoverCard() =
        PollCard(id, title, trackingId, callToAction, detailPageTitle ?: title, tags.filterIsInstance<Int>(), question)

    private fun QuizCard.toDiscoverCard() =
        app.homepage.discover.QuizCard(id, title, trackingId, callToAction, detailPageTitle ?: title, tags, question)

    override fun onCarouselItemClicked(carousel: Carousel, item: DuckCarouselViewItem) {
        val type = when (carousel) {
            is Comics -> "comic"
            is Editions -> "edition"
            is LastRead -> "last_read"
            is Followed -> "followed"
            is MostRead -> "most_read"
            is TagGroup -> when (item.contentType) {
                is app.puzzle3.Game -> "games"
                is WebActionModel -> "character"
                else -> "theme"
            }
            else -> "skeleton"
        }
        tracker.trackAction("carousel_item_clicked", mapOf("carousel_title" to carousel.title, "item_id" to item.id, "item_type" to type))
    }

    override fun onCarouselEmptyButtonClicked(carousel: Carousel) {
        tracker.trackAction("carousel_empty_button_clicked", mapOf("title" to carousel.title))
    }
}
