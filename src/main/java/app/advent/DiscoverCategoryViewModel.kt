package app.advent

import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.privovan.result.Loading
import app.privovan.result.Success
import app.collections.CollectionFactory
import app.coroutines2.SelectionEffectLambda
import app.coroutines2.SuspendBlockContinuation
import app.discover.HomepageRepository
import app.privovan.result.Failure
import app.feed.model.Poll
import app.feed.model.Post
import app.feed.model.Question
import app.feed.model.Quiz
import app.homepage.HomepageViewModel2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.parse.IntParser
import app.profile2.ProfileRepository
import app.profile3.ProfileViewModelBase
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import personalized.DelayConstants
import personalized.ProfileTitleHolder
import ui.text.ValueOrDefault
import app.feed.model.DiscoverRow
import app.homepage.AnswerPoll
import app.homepage.AnswerQuiz
import app.homepage.AnswerQa
import app.homepage.PageRequest
import app.homepage.ClickItem
import app.homepage.HomeCard
import app.homepage.ImageItem
import app.discover.mapper.toRows
import app.media.selectImage
import app.ui.mapContent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.privovan.result.Result
import ui.text.DebugValue
import logging.Logger
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse

/**
 * Overrides declared here take precedence over interactionDelegate; every other HomepageViewModel
 * call is forwarded to it.
 */
class DiscoverCategoryViewModel(
    internal val router: HomepageRepository,
    private val interactionDelegate: HomepageViewModel2,
    internal val tabUseCase: ProfileTitleHolder,
    internal val tracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    profileRepository: ProfileRepository,
    defaultDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
) : ProfileViewModelBase(profileRepository, defaultDispatcher, ioDispatcher), HomepageViewModel2 by interactionDelegate {

    /**
     * The header is built from the saved arguments during construction, so a missing type argument
     * throws here. Items stay Loading until they are fetched.
     */
    val uiState = MutableStateFlow(
        ViewState(
            toolbar = tabUseCase.title,
            header = Success(createHeader()),
            items = Loading(),
            isLoadingMoreResource = null
        )
    )

    internal var retries = 0

    override fun refresh() {
        // A manual refresh starts the retry count over and puts the items back to Loading.
        retries = 0
        uiState.update {
            it.copy(header = Success(createHeader()), items = Loading())
        }
        viewModelScope.launch(ioDispatcher) { loadCategory(false) }
    }

    companion object {
        internal fun handleError(viewModel: DiscoverCategoryViewModel, type: ErrorType) {
            // Loaded items are kept; only a state without content shows the error
            if (viewModel.uiState.value.items !is Success) {
                viewModel.uiState.update {
                    it.copy(items = Failure(type))
                }
            }

            // This launch happens whether or not the error replaced the items, so it also runs
            // when loaded items were kept.
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                SuspendBlockContinuation(4, DelayConstants.TIME_MILLIS, viewModel).invoke(null)
            }
        }
    }


    private fun createHeader(): ValueOrDefault {
        return ValueOrDefault(
            value = resolveCategoryType().title,
            resId = when (resolveCategoryType()) {
                is Poll -> R.string.title_discover_category_polls
                is Post -> R.string.title_discover_category_posts
                is Question -> R.string.title_discover_category_qa
                is Quiz -> R.string.title_discover_category_quizzes
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    internal fun resolveCategoryType(): DiscoverCategoryType {
        // An explicit type argument takes precedence over all id keys.
        val type: DiscoverCategoryType? = savedStateHandle["type"]
        if (type != null) return type

        // Keys are tried in the order pollId, postId, questionId, quizId. A key whose value parses
        // to null falls through to the next key. Example: with no pollId and postId "12", the
        // result is Post(null, [12]).
        return savedStateHandle.get<String>("pollId")?.let(IntParser::parseOrNull)?.let { Poll(null, CollectionFactory.singletonList(it)) }
            ?: savedStateHandle.get<String>("postId")?.let(IntParser::parseOrNull)?.let { Post(null, CollectionFactory.singletonList(it)) }
            ?: savedStateHandle.get<String>("questionId")?.let(IntParser::parseOrNull)?.let { Question(null, CollectionFactory.singletonList(it)) }
            ?: savedStateHandle.get<String>("quizId")?.let(IntParser::parseOrNull)?.let { Quiz(null, CollectionFactory.singletonList(it)) }
            ?: throw IllegalArgumentException("Should have a type argument")
    }


    // The members that PostCategoryFragment calls, and the load (its result collector is
    // app.advent.AdventDispatcher, in place of AdventCalendarLoader).

    /**
     * The category's title and its cards (or Loading / the failure), as AllPostsFragment observes
     * them (used by its calls): the state's header and items.
     */
    val title: LiveData<DebugValue?> = uiState.map { (it.header as? Success<*>)?.data as? DebugValue }.distinctUntilChanged().asLiveData()
    val items: LiveData<Result<*>> = uiState.map { it.items }.distinctUntilChanged().asLiveData()

    // The discover screen's next (profile.overview.ActionDispatcher kind 1) tracks its loads here.
    internal val discoverTracker = DiscoverTracker(tracker)

    /** The category's rows as last loaded. */
    internal var rows: List<DiscoverRow> = emptyList()

    /**
     * Loads page [retries] of the category into the state (SelectionEffectLambda kind 2): Loading
     * (unless [silent]) while it is fetched, then its items as cards, or the failure.
     */
    internal suspend fun loadCategory(silent: Boolean) {
        SelectionEffectLambda(this, silent, null, 2).invoke(null)
    }

    internal fun showRows() {
        val cards = rows.flatMap { it.items }.mapIndexed { index, item -> mapContent(item, index, false) }
            .filterIsInstance<HomeCard>()
        uiState.update { it.copy(items = Success(cards.toImmutableList())) }
    }

    /**
     * A card's event on the screen (the homepage adapter's interactions): a poll's vote, a quiz's
     * answer and a QA card's reveal go to toggleAnswer (the vote to the backend,
     * the category then loading again with its results; the quiz's options shown answered, the QA
     * card's answer kept shown); an image card opens its image. Votes and answers are logged and recorded by the
     * delegate, as on the homepage.
     */
    fun onEvent(event: Any) {
        Logger.debug("Category event: $event")
        when (event) {
            RetryLoad -> refresh()
            is AnswerPoll, is AnswerQa -> viewModelScope.launch { toggleAnswer(event as PageRequest) }
            is AnswerQuiz -> {
                onQuizAnswered(event)
                viewModelScope.launch { toggleAnswer(event) }
            }
            is ClickItem -> (event.item as? ImageItem)?.images?.let(::selectImage)?.let {
                navigation.openImageCard.postValue(it.uri)
            }
        }
    }
}
