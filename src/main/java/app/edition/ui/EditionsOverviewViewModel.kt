package app.edition.ui

import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope
import app.edition.EditionItem
import app.privovan.result.Loading
import network.EditionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import personalized.ProfileTitleHolder
import ui.text.FormattedStringResource
import ui.text.StringResource

/**
 * The editions of one year (the navigation argument "editionsYear"). Its tracker constructor
 * parameter (tracking.Tracker) and its onCleared (the analytics handler's cache
 * entry, through app.text3.MultiHandler, which does not compile) wait in
 * src/pending/java/app/edition/ui/EditionsOverviewViewModelWaiting.kt.
 */
class EditionsOverviewViewModel(
    val editionRepository: EditionRepository,
    val analytics: AnalyticsTracker,
    val tabTitleUseCase: ProfileTitleHolder,
    val savedStateHandle: SavedStateHandle,
    val coroutineContextProvider: CoroutineDispatcher
) : ViewModel() {

    val events = EventLiveData<Any?>()

    /**
     * This must stay declared above init, since Kotlin runs initializers in order and the launched
     * update writes into this flow.
     */
    val viewState = MutableStateFlow(
        ViewState(
            StringResource(R.string.title_year_overview),
            FormattedStringResource(R.string.title_editions_overview_page, listOf<Any>(getStartTimeIso8601TimeString())),
            Loading<Any?>()
        )
    )

    init {
        viewModelScope.launch(coroutineContextProvider) {
            val items = editionRepository.getEditions(getStartTimeIso8601TimeString())
            // Only items changes; copy keeps both titles.
            viewState.update { it.copy(items = items) }
        }
    }

    // The screen's members (EditionScreen: its edition click, retry and back
    // references name them): a clicked edition goes to the
    // fragment's events, retry loads the year's editions again, back asks the fragment to go up.
    fun onEditionClick(item: EditionItem) {
        events.value = item
    }

    fun refresh() {
        viewState.update { it.copy(items = Loading<Any?>()) }
        viewModelScope.launch(coroutineContextProvider) {
            val items = editionRepository.getEditions(getStartTimeIso8601TimeString())
            viewState.update { it.copy(items = items) }
        }
    }

    fun onBackClick() {
        events.value = NavigateUp
    }

    fun getStartTimeIso8601TimeString(): String {
        // Throws IllegalStateException when "editionsYear" is absent. Because the view state reads
        // it during construction, the view model cannot be created without it.
        return requireNotNull(savedStateHandle.get<String>("editionsYear"))
    }
}
