package app.homepage

import analytics2.AnalyticsTracker
import amalia.IsAmaliaInitialized
import app.achievements.AchievementsRepository
import app.analytics.EventTracker
import app.discover.HomepageRepository
import settings.HomepageSettings
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import app.homepage.discover.CarouselEmptyClickedAction
import app.homepage.discover.CarouselItemClickedAction
import app.homepage.discover.ComicCarousel
import app.homepage.discover.ComicDestination
import app.homepage.discover.EditionCarousel
import app.homepage.discover.EditionDestination
import app.homepage.discover.FollowedCarousel
import app.homepage.discover.GameDestination
import app.homepage.discover.LastReadCarousel
import app.homepage.discover.MostReadCarousel
import app.homepage.discover.PromoTile
import app.homepage.discover.TopicCarousel
import app.homepage.discover.TopicDestination
import app.privovan.result.Unsupported
import app.puzzle3.ArticleActionModel
import app.puzzle3.PollActionModel
import app.puzzle3.VideoActionModel
import app.puzzle3.WebActionModel
import app.util3.ArticleAction
import app.util3.ChannelAction
import app.util3.PageAction
import app.util3.TextAction
import carousel.CarouselItem
import carousel.CarouselItemType
import carousel.CharacterItemType
import carousel.ComicItemType
import carousel.EditionItemType
import carousel.GameItemType
import carousel.TopicCarouselKind
import carousel.TopicItemType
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
 * (DiscoverViewModel) with the homepage screens' own events: votes, quiz answers, card title bars,
 * content tiles, tag tiles (as its promo tiles) and carousel items and empty carousels of the
 * homepage's feed go to that delegate's handlers, which log them, record their achievement events,
 * send the vote and open what they link to (the subscription state is its category events, the
 * navigation state its reader events; the screens observe its games and unsupported links too).
 */
internal class HomepageEvents(
    private val tracker: AnalyticsTracker,
    repository: HomepageRepository,
    achievements: AchievementsRepository,
    isAmaliaInitialized: IsAmaliaInitialized,
) : DiscoverViewModel(repository, HomepageSettings(), achievements, EventTracker(tracker), isAmaliaInitialized) {
    private val errorState = EventLiveData<ErrorType>()
    private val headerState = EventLiveData<String>()
    private val itemsState = EventLiveData<GameMetadata>()
    private val loadingState = MutableLiveData<Boolean>()
    private val pagesFlow = EventLiveData<Unit>()
    private val refreshState = MutableLiveData<Boolean>()
    private val themeState = EventLiveData<Pair<String, String>>()
    private val titleState = EventLiveData<String>()
    private val openZenmeLin = EventLiveData<ZenmeLinType>()

    override fun getErrorState() = errorState
    override fun getHeaderState() = headerState
    override fun getItemsState() = itemsState
    override fun getLoadingState() = loadingState
    // The reader that the discover delegate opens (its cards, promo tiles and carousel items).
    override fun getNavigationState() = getReaderModeEvents()
    override fun getPagesFlow() = pagesFlow
    override fun getRefreshState() = refreshState
    // The categories that the discover delegate opens.
    override fun getSubscriptionState() = getCategoryEvents()
    override fun getThemeState() = themeState
    override fun getTitleState() = titleState
    override fun getOpenZenmeLin() = openZenmeLin
    private val navigation = HomepageNavigation(titleState, headerState, getReaderModeEvents())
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

    override fun onTileClicked(type: Type, tile: Tag2, view: ImageView) {
        // The tile's link, as a promo tile's destination: a game, a comic or an edition (the
        // reader), a theme or character (its topic); a link of no kind the delegate opens nothing.
        val destination = when (val action = tile.contentType) {
            is Game -> GameDestination(action)
            is ChannelAction -> ComicDestination(action.channelId)
            is ArticleAction -> EditionDestination(action.articleId)
            is PageAction, is TextAction -> TopicDestination
            else -> null
        }
        val promo = PromoTile(tile.title, tile.tags.map { it.toString() }, tile.trackingId, destination, false,
            tile.detailPageTitle ?: tile.title, tile.imageUrl, null)
        tracker.scope.launch(tracker.ioDispatcher) { handleAction(type, TileClickedAction(promo, view)) }
    }

    override fun onCarouselItemClicked(type: Type, carousel: Carousel, item: DuckCarouselViewItem, view: ImageView) {
        // The item's link, as the delegate's carousel item: its code and kind.
        val (code, itemType) = when (val action = item.contentType) {
            is VideoActionModel -> action.videoId to ComicItemType
            is PollActionModel -> action.pollId to EditionItemType
            is app.puzzle3.Game -> item.id to GameItemType(Game(action.metadata))
            is WebActionModel -> action.characterId to CharacterItemType
            is ArticleActionModel -> action.articleId to TopicItemType
            else -> null to null
        }
        if (code == null || itemType == null) {
            getToastEvents().postValue(Unsupported)
            return
        }
        val row = carousel.toDiscoverCarousel(itemType) ?: return
        tracker.scope.launch(tracker.ioDispatcher) {
            handleAction(type, CarouselItemClickedAction(row, CarouselItem(code, item.title, item.imageUrl, itemType), view))
        }
    }

    override fun onCarouselEmptyButtonClicked(type: Type, carousel: Carousel) {
        val row = carousel.toDiscoverCarousel(null) ?: return
        tracker.scope.launch(tracker.ioDispatcher) { handleAction(type, CarouselEmptyClickedAction(row)) }
    }

    // The homepage's carousels as the discover delegate reads them (its analytics kinds; the
    // homepage's comics carousel names no comic of its own).
    private fun Carousel.toDiscoverCarousel(itemType: CarouselItemType?): app.homepage.discover.Carousel? = when (this) {
        is Comics -> ComicCarousel(title, callToAction, trackingId, null, null)
        is Editions -> EditionCarousel(title, callToAction, trackingId)
        is LastRead -> LastReadCarousel(title, callToAction, trackingId)
        is Followed -> FollowedCarousel(title, callToAction, trackingId)
        is MostRead -> MostReadCarousel(title, callToAction, trackingId)
        is TagGroup -> TopicCarousel(title, callToAction, trackingId,
            if (itemType is CharacterItemType) TopicCarouselKind.Character else TopicCarouselKind.Theme)
        else -> null
    }
}
