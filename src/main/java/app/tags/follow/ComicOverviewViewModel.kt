/*
 * Drives a comic list screen for one optional filter item read from saved state, which may be a
 * character, a theme, a series or none. It builds the header and the sort and filter dropdowns
 * into a single uiState flow, then loads the tag, the read comics and the first page of 30
 * together. restartLoading starts that combined load, and ResultCollector collects it and replaces
 * the list. loadNextPage appends later pages through StateCollector, and reading progress changes
 * go to a second StateCollector. loadedCount is shared with both collectors, which add 30 per page
 * received, and it is the offset of the next page.
 */
package app.tags.follow

import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privovan.result.Loading
import app.privovan.result.Result
import comic.ComicDataResponseMapper as ComicList
import androidx.lifecycle.MutableLiveData
import app.comic2.ComicRepository
import app.zenmelin.Character as CharacterFilterItem
import app.zenmelin.Series as SeriesFilterItem
import app.zenmelin.Theme as ThemeFilterItem
import app.follow.FollowUnknown
import app.image.ImageSource
import app.prefetch.ComicPrefetcher
import app.readingprogress.ReadingProgressDatasource
import app.request.RequestCache
import personalized.ProfileTitleHolder
import app.shape.ImageShape
import app.tags.TagsRepository
import ui.text.LiteralText
import ui.text.StringResource
import ui.text.DebugValue as UiText
import kotlinx.collections.immutable.toImmutableList
import ui.callback.dispatch.SwitchedFunctionAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.compose.screens.ActionInvoker
import comic.ComicItem
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.presentation.R

class ComicOverviewViewModel(
    private val comicRepository: ComicRepository,
    val tracker: AnalyticsTracker,
    val tagsRepository: TagsRepository,
    private val readingProgress: ReadingProgressDatasource,
    private val requestCache: RequestCache,
    val tabTitleUseCase: ProfileTitleHolder,
    private val comicPrefetcher: ComicPrefetcher,
    val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the last clicked comic for the screen to open; onItemClick sets it through setValue,
     * so that call must happen on the main thread.
     */
    val liveData = MutableLiveData<Any?>()
    /**
     * Null when no filter item was passed, which gives the all-adventures title, no image shape
     * and a tag id of -1.
     */
    val zenmeLinItem: ZenmeLinItem? = savedStateHandle["zenmeLinItem"]
    /**
     * Maps read comics by comic id and is replaced by ResultCollector on each full load;
     * StateCollector checks its keys to mark appended comics as read.
     */
    var itemsById: Map<String, Any> = emptyMap()
    val uiState: MutableStateFlow<ViewState>
    /**
     * loadJob runs the combined first load and pageJob the latest next-page load; restartLoading
     * cancels both so a stale page cannot land in a fresh list.
     */
    private var loadJob: Job? = null
    private var pageJob: Job? = null
    /**
     * Offset for loadNextPage: restartLoading sets it to 0 and each collector adds 30 per
     * successful page, so after two pages the next request starts at 60.
     */
    var loadedCount = 0

    init {
        // A page title wins over the item name and is recased, so "DONALD DUCK" shows as "Donald
        // duck"; without either, the generic string resource is used.
        val titleText: UiText = when {
            zenmeLinItem?.pageTitle != null ->
                LiteralText(zenmeLinItem.pageTitle?.lowercase()?.replaceFirstChar { it.uppercase() })
            zenmeLinItem is CharacterFilterItem ||
                zenmeLinItem is ThemeFilterItem ||
                zenmeLinItem is SeriesFilterItem ->
                LiteralText(zenmeLinItem?.name)
            else -> StringResource(R.string.title_all_adventures)
        }

        // A title passed in saved state takes precedence over the profile holder's title.
        val title = savedStateHandle.get<String>("title")
            ?.let { LiteralText(it) }
            ?: tabTitleUseCase.title

        val isCharacter = zenmeLinItem is CharacterFilterItem
        // Characters are shown with a round image, themes and series with a square one
        val imageShape = if (isCharacter) {
            ImageShape.CIRCLE
        } else if (zenmeLinItem is ThemeFilterItem || zenmeLinItem is SeriesFilterItem) {
            ImageShape.SQUARE
        } else {
            null
        }

        uiState = MutableStateFlow(
            ViewState(
                titleText,
                title,
                ImageSource(zenmeLinItem?.imageUrl),
                imageShape,
                isCharacter,
                FollowUnknown,
                Loading<Any?>(),
                false,
                null,
                false,
                listOf(SORT_OPTION, FILTER_OPTION).toImmutableList()
            )
        )
        // Runs after uiState is assigned, because the load reads the sort code and the unread flag
        // from its dropdowns.
        restartLoading()
        // Reading progress changes refresh the list when only unread comics are shown
        viewModelScope.launch(ioDispatcher) {
            // Operation 1 makes the collector ignore each emitted value and call loadMore instead.
            readingProgress.observeChanges().collect(StateCollector(this@ComicOverviewViewModel, 1))
        }
    }

    /**
     * The key matches the one restartLoading observes under, so this screen's cached requests are
     * released with it.
     */
    override fun onCleared() {
        tagsRepository.cleanup("ComicOverviewViewModel")
        requestCache.clear("ComicOverviewViewModel")
        comicPrefetcher.close()
    }

    fun loadNextPage() {
        // Uses the offset at call time with a page of 30; the StateCollector with operation 0
        // appends the page instead of replacing the list.
        pageJob = viewModelScope.launch(ioDispatcher) {
            fetchComics(loadedCount, 30).collect(StateCollector(this@ComicOverviewViewModel, 0))
        }
    }

    fun fetchComics(offset: Int, limit: Int): Flow<Result<ComicList>> {
        val item = zenmeLinItem
        // The prefetcher gets the same tags, range and sort code as the repository request that
        // follows.
        comicPrefetcher.prefetch(item?.tags, offset, limit, getSortCode())
        // The leading Loading lets StateCollector set isLoading before the page arrives.
        return comicRepository.getComics(item?.tags, offset, limit, getSortCode(), isUnreadOnly())
            .onStart { emit(Loading()) }
    }

    // DetailScreen's callbacks: the no-argument ones
    // run ActionInvoker's kinds 11-16, where their bodies stand compiled. A comic clicked goes to
    // liveData, which the fragment opens.
    fun onItemClick(item: ComicItem) { liveData.value = item }
    fun next() = ActionInvoker(11, this)()
    fun onStart() = ActionInvoker(12, this)()
    fun dismiss() = ActionInvoker(13, this)()
    fun onFollowClick() = ActionInvoker(14, this)()
    fun refresh() = ActionInvoker(15, this)()
    fun dismissMessage() = ActionInvoker(16, this)()
    fun onOptionSelected(selectedIndex: Int, groupId: Int) = selectOption(selectedIndex, groupId)

    /** Opens the group with [id] (OptionsSheet shows its options): SwitchedFunctionAdapter kind 20. */
    fun onOptionsClick(id: Int) {
        SwitchedFunctionAdapter(1, this, ComicOverviewViewModel::class.java, "onOptionsClick", "onOptionsClick(I)V", 0, 20)(id)
    }

    /**
     * Returns -1 when there is no filter item or it has no tags; otherwise the tags value is
     * parsed as an integer.
     */
    fun getTagId(): Int {
        val item = zenmeLinItem
        if (item != null) {
            val tags = item.tags
            if (tags != null) {
                return tags.toInt()
            }
        }
        return -1
    }

    fun selectOption(selectedIndex: Int, groupId: Int) {
        // An unknown groupId leaves the state untouched, without even collapsing an open dropdown.
        val targetOption = uiState.value.options.find { group -> group.id == groupId }
        if (targetOption != null) {
            // Every group is collapsed, but only the group with groupId takes selectedIndex; the
            // others keep their selection.
            uiState.update { state ->
                state.copy(
                    options = state.options.map { option ->
                        option.copy(
                            selectedId = selectedIndex.takeIf { option.id == groupId } ?: option.selectedId,
                            isExpanded = false
                        )
                    }.toImmutableList()
                )
            }
            val selectedOption = uiState.value.options.first { group -> group.id == groupId }
            // targetOption was captured before the update, so this compares the old and new
            // choice; picking the entry already selected only collapses the groups.
            if (targetOption.selectedId != selectedOption.selectedId) {
                uiState.update { it.copy(isLoading = true) }
                // Read after the update, so the event carries the new choice, for example
                // sort_code SHORTEST with is_unread true after picking index 2 in group 0 while
                // the unread filter is on.
                val params = mapOf(
                    "sort_code" to getSortCode(),
                    "is_unread" to isUnreadOnly().toString()
                )
                tracker.trackAction("comic_sort", params)
                restartLoading()
            }
        }
    }

    fun getSortCode(): String {
        // Relies on the sort group coming first in options, as init builds them; index 1 there
        // yields OLDEST.
        val sortOption = uiState.value.options.first()
        return sortOption.options[sortOption.selectedId]
    }

    fun isUnreadOnly(): Boolean {
        // Relies on the filter group coming last; any index other than 0 counts as unread-only.
        val readingProgressOption = uiState.value.options.last()
        return readingProgressOption.selectedId != 0
    }

    fun restartLoading() {
        // Both jobs are cancelled first, so neither the old load nor a pending page writes into
        // the list that the new load builds.
        loadJob?.cancel()
        pageJob?.cancel()
        loadedCount = 0
        loadJob = viewModelScope.launch(ioDispatcher) {
            // Yields the tag, the read comics and the first page of comics, in that order
            requestCache.observe("ComicOverviewViewModel") {
                // ResultCollector reads this array by position, with the tag first, the read
                // comics at index 1 and the page last, so the order must stay.
                arrayOf(
                    tagsRepository.getTag(getTagId()),
                    readingProgress.getReadComics(),
                    comicRepository.getComicPage(zenmeLinItem?.tags, 0, 30, getSortCode(), isUnreadOnly())
                )
            }.collect(ResultCollector(this@ComicOverviewViewModel))
        }
    }

    companion object {
        /**
         * getSortCode returns the code at the selected index of this code list, so the label list
         * below must stay in the same order.
         */
        val SORT_OPTION = Dropdown(
            0,
            listOf("NEWEST", "OLDEST", "SHORTEST", "LONGEST").toImmutableList(),
            StringResource(R.string.sort_dialog_title),
            listOf(
                StringResource(R.string.comics_sort_newest),
                StringResource(R.string.comics_sort_oldest),
                StringResource(R.string.comics_sort_shortest),
                StringResource(R.string.comics_sort_longest)
            ).toImmutableList(),
            0,
            false
        )

        /**
         * Index 0 is ALL; ResultCollector calls selectOption(0, 1) to return to it.
         */
        val FILTER_OPTION = Dropdown(
            1,
            listOf("ALL", "UNREAD").toImmutableList(),
            StringResource(R.string.filter_dialog_title),
            listOf(
                StringResource(R.string.comics_filter_all),
                StringResource(R.string.comics_filter_unread)
            ).toImmutableList(),
            0,
            false
        )
    }
}
