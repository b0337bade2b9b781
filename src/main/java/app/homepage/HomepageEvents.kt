package app.homepage

import analytics2.AnalyticsTracker
import amalia.IsAmaliaInitialized
import app.achievements.AchievementsRepository
import app.analytics.EventTracker
import app.discover.HomepageRepository
import settings.HomepageSettings
import androidx.lifecycle.MutableLiveData
import app.homepage.discover.PollAnsweredAction
import app.homepage.discover.PollCard
import app.homepage.discover.PostCard
import app.homepage.discover.QuestionCard
import app.homepage.discover.TitleBarClickedAction
import app.homepage.discover.CategoryKind
import app.homepage.discover.CategoryTile
import app.homepage.discover.TileClickedAction
import android.widget.ImageView
import nl.garnolin.donaldduck.domain.homepage.Type
import app.puzzle3.DuckCarouselViewItem
import kotlinx.coroutines.launch
import app.puzzle3.GameMetadata
import app.ui.ActionType
import logging.Logger
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType

/**
 * The homepage screens' events ([HomepageViewModel2]): what a card's, carousel's or tile's
 * interaction opens (the reader, a game, a category, the advent calendar, an image, a tag group,
 * the library filter), the action errors, and the list's scroll to the top. The view model that
 * delegates to it posts them; the fragment observes them. It is the discover delegate
 * (DiscoverViewModel) with the homepage screens' own events: votes, quiz answers, card title bars
 * and content tiles of the homepage's feed go to that delegate's handlers, which log them, record
 * their achievement events, send the vote and open the categories (the subscription state is its
 * category events); it logs the carousels' clicks as that delegate does.
 */
internal class HomepageEvents(
    private val tracker: AnalyticsTracker,
    repository: HomepageRepository,
    achievements: AchievementsRepository,
    isAmaliaInitialized: IsAmaliaInitialized,
) : DiscoverViewModel(repository, HomepageSettings(), achievements, EventTracker(tracker), isAmaliaInitialized) {
    private val errorState = MutableLiveData<ErrorType>()
    private val headerState = MutableLiveData<String>()
    private val itemsState = MutableLiveData<GameMetadata>()
    private val loadingState = MutableLiveData<Boolean>()
    private val navigationState = MutableLiveData<ReaderMode>()
    private val pagesFlow = MutableLiveData<Unit>()
    private val refreshState = MutableLiveData<Boolean>()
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
    // The categories that the discover delegate opens.
    override fun getSubscriptionState() = getCategoryEvents()
    override fun getThemeState() = themeState
    override fun getTitleState() = titleState
    override fun getOpenZenmeLin() = openZenmeLin
    private val navigation = HomepageNavigation(titleState, headerState, navigationState)
    override fun getNavigation() = navigation

    override fun setGiveawayState(giveawayId: String, state: ActionType) {
        // Logs only: no caller reads the state back (the giveaway card shows the claim from the reloaded feed).
        Logger.debug("Giveaway $giveawayId: $state")
    }

    override fun onPollAnswered(answer: AnswerPoll, onVoted: () -> Unit) {
        tracker.scope.launch(tracker.ioDispatcher) {
            votePoll(PollAnsweredAction(answer.poll.toDiscoverCard(), answer.choiceId)) { _, _ -> onVoted() }
        }
    }

    override fun onQuizAnswered(answer: AnswerQuiz) {
        tracker.scope.launch(tracker.ioDispatcher) { answerQuiz(answer.quiz, answer.answer, answer.isCorrect) }
    }

    override fun onTitleBarClicked(type: Type, card: HomeCard): Boolean {
        val content = when (card) {
            is QuizCard -> card
            is Poll -> card.toDiscoverCard()
            is ImageItem -> with(card) {
                PostCard(id, title, trackingId, callToAction, detailPageTitle ?: title, tags.filterIsInstance<Int>(), null, null)
            }
            is CardBlockState -> with(card) {
                QuestionCard(id, title, trackingId, callToAction, detailPageTitle ?: title, tags.filterIsInstance<Int>())
            }
            else -> return false
        }
        tracker.scope.launch(tracker.ioDispatcher) { handleAction(type, TitleBarClickedAction(content)) }
        return true
    }

    override fun onTileClicked(type: Type, tile: Content, view: ImageView) {
        val kind = when (tile.contentType) {
            TileContentType.QUIZ -> CategoryKind.Quizzes
            TileContentType.POLL -> CategoryKind.Polls
            TileContentType.QA -> CategoryKind.Questions
            TileContentType.POST -> CategoryKind.Posts
        }
        val category = CategoryTile(tile.title, tile.tags.map { it.toString() }, tile.trackingId, kind, tile.detailPageTitle ?: tile.title, tile.tags)
        tracker.scope.launch(tracker.ioDispatcher) { handleAction(type, TileClickedAction(category, view)) }
    }

    // The feed's cards as the discover delegate reads them: their category is their detail page's
    // title (else their own) and their tags.
    private fun Poll.toDiscoverCard() =
        PollCard(id, title, trackingId, callToAction, detailPageTitle ?: title, tags.filterIsInstance<Int>(), question)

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
