package app.advent

import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.FlowUtils
import app.privovan.result.Loading
import app.privovan.result.Success
import app.collections.CollectionFactory
import app.coroutines2.SelectionEffectLambda
import app.coroutines2.SuspendBlockContinuation
import app.discover.HomepageRepository
import app.errors.toErrorResult
import app.feed.model.Poll
import app.feed.model.Post
import app.feed.model.Question
import app.feed.model.Quiz
import app.holder2.TaggedAnalyticsTracker
import app.homepage.HomepageViewModel
import app.launcher.CoroutineContextHolder
import app.launcher.CoroutineLauncher
import app.parse.IntParser
import app.profile2.ProfileRepository
import app.profile3.ProfileViewModel
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import personalized.DelayConstants
import personalized.ProfileTitleUseCase
import ui.text.ValueOrDefault

/**
 * Overrides declared here take precedence over interactionDelegate; every other HomepageViewModel
 * call is forwarded to it.
 */
class DiscoverCategoryViewModel(
    private val router: HomepageRepository,
    private val interactionDelegate: HomepageViewModel,
    private val adventCalendarAnalytics: TaggedAnalyticsTracker,
    private val contentTypeAnalytics: TaggedAnalyticsTracker,
    private val tabUseCase: ProfileTitleUseCase,
    private val tracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    profileRepository: ProfileRepository,
    defaultDispatcher: CoroutineContextHolder,
    private val ioDispatcher: CoroutineContextHolder,
) : ProfileViewModel(profileRepository, defaultDispatcher, ioDispatcher), HomepageViewModel by interactionDelegate {

    /**
     * The header is built from the saved arguments during construction, so a missing type argument
     * throws here. Items stay Loading until they are fetched.
     */
    private val uiState = FlowUtils.createAsyncChannel(
        ViewState(
            title = tabUseCase.title,
            header = Success(createHeader()),
            items = Loading()
        )
    )

    override fun trackCategoryView() {
        adventCalendarAnalytics.second.evictProfile("PostCategoryViewModel_AdventCalendar")
        contentTypeAnalytics.first.evictProfile("PostCategoryViewModel_ContentType")
    }

    private var retries = 0

    override fun refresh() {
        // A manual refresh starts the retry count over and puts the items back to Loading.
        retries = 0
        uiState.update {
            copy(header = Success(createHeader()), items = Loading())
        }
        CoroutineLauncher.launch(viewModelScope, ioDispatcher, block = SelectionEffectLambda(this, false))
    }

    companion object {
        private fun handleError(viewModel: DiscoverCategoryViewModel, type: ErrorType) {
            // Loaded items are kept; only a state without content shows the error
            if (viewModel.uiState.value.items !is Success) {
                viewModel.uiState.update {
                    copy(items = type.toErrorResult())
                }
            }

            // This launch happens whether or not the error replaced the items, so it also runs
            // when loaded items were kept.
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                viewModel.ioDispatcher,
                block = SuspendBlockContinuation(DelayConstants.TIME_MILLIS, viewModel)
            )
        }
    }


    private fun createHeader(): ValueOrDefault<String?> {
        return ValueOrDefault(
            text = resolveCategoryType().title,
            fallback = when (resolveCategoryType()) {
                is Poll -> R.string.title_discover_category_polls
                is Post -> R.string.title_discover_category_posts
                is Question -> R.string.title_discover_category_qa
                is Quiz -> R.string.title_discover_category_quizzes
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    private fun resolveCategoryType(): DiscoverCategoryType {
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

}
