package zenmelin

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.comics.ZenmeLinFlowFactory
import app.comics.FlowCollectorWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType
import personalized.ProfileTitleHolder
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import app.privovan.result.Loading
import app.privovan.result.Result
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.zenmelin.ZenmeLinUiState
import ui.text.NoneText
import shape.ShapeType
import ui.text.StringResource
import analytics2.AnalyticsTracker

class ZenmeLinViewModel(
    private val repository: ZenmeLinFlowFactory,
    private val tracker: AnalyticsTracker,
    private val tabTitleUseCase: ProfileTitleHolder,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val liveEvent = MutableLiveData<ViewState>()
    private val characterId: String? = savedStateHandle["characterId"]
    private val themeId: String? = savedStateHandle["themeId"]
    private val seriesId: String? = savedStateHandle["seriesId"]

    /**
     * An explicit zenmeLinType argument wins; otherwise the first non-null id decides,
     * character before theme before series.
     */
    @JvmField val filterType: ZenmeLinType = savedStateHandle["zenmeLinType"]
        ?: if (characterId != null) {
            Characters
        } else if (themeId != null) {
            Themes
        } else if (seriesId != null) {
            Series
        } else when (savedStateHandle.get<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.dataString) {
            // Without arguments, the deep link that opened the screen decides the filter
            "donaldduck://library/themes" -> Themes
            "donaldduck://library/series" -> Series
            else -> Characters
        }

    /**
     * Id of the active filter; a missing or non-numeric id becomes 0, so "abc" gives 0.
     */
    private val numericId = lazy {
        (if (filterType is Series) seriesId else if (filterType is Themes) themeId else characterId)?.toIntOrNull() ?: 0
    }

    /**
     * Header and shape come from filterType at construction.
     */
    private val viewState: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
            toolbar = tabTitleUseCase.title,
            header = when (filterType) {
                is Characters -> StringResource(R.string.title_character_comic_title)
                is Themes -> StringResource(R.string.title_theme_comic_title)
                else -> StringResource(R.string.title_series_comic_title)
            },
            items = Loading(),
            shape = if (filterType is Characters) ShapeType.CIRCLE else ShapeType.SQUARE
        )
    )

    /**
     * The state the fragment observes (used by ZenmeLinFragment): each state the comics' collection
     * publishes.
     */
    val filterState: LiveData<ViewState> get() = liveEvent

    /** The title and tracker x60.ZenmeLinTitleFunction reports the screen with. */
    @JvmField val titleProvider: ProfileTitleHolder = tabTitleUseCase
    @JvmField val analyticsTracker: AnalyticsTracker = tracker

    /** The item last clicked (SwitchedFunctionAdapter kind 16, the screen's onClick). */
    val _filterState = MutableStateFlow<ZenmeLinItem?>(null)

    /** Set by the screen's back (app.zenmelin.ZenmeLinCallback); the fragment then closes the screen. */
    val navigateUp = MutableStateFlow(false)

    /** The latest state the fragment has seen (the fragment stores it). */
    var currentState: ViewState? = null

    /** The view state as app.ui.ZenmeLinScreen reads it: its header, tab title, items and shape. */
    @JvmField val uiState: StateFlow<ZenmeLinUiState> = viewState.map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), viewState.value.toUiState())

    private fun ViewState.toUiState() = ZenmeLinUiState(header, toolbar ?: NoneText, items, shape)

    private var collecting: Job? = null

    /** The screen's refresh: the comics collected anew. */
    fun refresh() = collectComics()

    init {
        collectComics()
    }

    /**
     * All three keys are evicted whatever the filter type; id 7 drops
     * DefaultZenmeLinRepository_characters_7, _themes_7 and _series_7.
     */
    override fun onCleared() {
        val currentPublisherId = numericId.value
        val cache = repository.cache
        cache.remove("DefaultZenmeLinRepository_characters_$currentPublisherId")
        cache.remove("DefaultZenmeLinRepository_themes_$currentPublisherId")
        cache.remove("DefaultZenmeLinRepository_series_$currentPublisherId")
    }

    private fun collectComics() {
        val flow: Flow<List<ZenmeLinItem>> = when (filterType) {
            is Characters -> FlowCollectorWrapper(repository.observeFilteredComics(numericId.value, COMIC_FILTER_CHARACTERS), 0)
            is Themes -> FlowCollectorWrapper(repository.observeFilteredComics(numericId.value, COMIC_FILTER_THEMES), 2)
            else -> FlowCollectorWrapper(repository.observeFilteredComics(numericId.value, COMIC_FILTER_SERIES), 1)
        } as Flow<List<ZenmeLinItem>>

        // The raw string id goes on, so a null or non-numeric value reaches emitIn unchanged.
        val id = when (filterType) {
            is Series -> seriesId
            is Themes -> themeId
            else -> characterId
        }

        // Runs on the injected dispatcher and is cancelled with viewModelScope when the view model
        // is cleared.
        collecting?.cancel()
        collecting = viewModelScope.launch(dispatcher) {
            liveEvent.emitIn(flow, id, this@ZenmeLinViewModel)
        }
    }

    /**
     * Collects [flow], whose values are the filter's items as a result (Loading, Success or
     * Failure), into the view state's items, and publishes each state here (used by collectComics).
     * [id] is the active filter's raw id, which [owner]'s flow already selects by.
     */
    private suspend fun MutableLiveData<ViewState>.emitIn(flow: Flow<List<ZenmeLinItem>>, id: String?, owner: ZenmeLinViewModel) {
        (flow as Flow<Any?>).collect { items ->
            val state = owner.viewState.value.copy(items = items as Result<List<ZenmeLinItem>>)
            owner.viewState.value = state
            postValue(state)
        }
    }

    /**
     * Same names as the segments of the cache keys evicted in onCleared.
     */
    companion object {
        private const val COMIC_FILTER_CHARACTERS = "characters"
        private const val COMIC_FILTER_THEMES = "themes"
        private const val COMIC_FILTER_SERIES = "series"
    }
}
