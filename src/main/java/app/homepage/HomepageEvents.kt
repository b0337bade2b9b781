package app.homepage

import analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import app.achievements.AchievementsRepository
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
 * delegates to it posts them; the fragment observes them. It logs the interactions to analytics
 * and records the achievement events of votes and right quiz answers, as the discover delegate
 * (DiscoverViewModel, waiting) does.
 */
class HomepageEvents internal constructor(
    private val tracker: AnalyticsTracker,
    private val achievementsRepository: AchievementsRepository,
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

    override fun onPollAnswered(answer: AnswerPoll) {
        tracker.trackAction(
            "poll_answered",
            mapOf("card_id" to answer.poll.id, "question" to answer.poll.question, "choice_id" to answer.choiceId.toString()),
        )
        tracker.scope.launch(tracker.ioDispatcher) { achievementsRepository.trackEvent(Event.PollAnswered(answer.poll.id)) }
    }

    override fun onQuizAnswered(answer: AnswerQuiz) {
        tracker.trackAction(
            "quiz_answered",
            mapOf("card_id" to answer.quiz.id, "question" to answer.quiz.question, "answer" to answer.answer),
        )
        // The answer is logged whether right or wrong; only a right one is an achievement event.
        if (answer.isCorrect) {
            tracker.scope.launch(tracker.ioDispatcher) { achievementsRepository.trackEvent(Event.QuizSolved(answer.quiz.id)) }
        }
    }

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
