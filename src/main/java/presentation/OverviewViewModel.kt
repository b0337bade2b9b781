package presentation

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope
import app.jobs.CoroutineContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lambdas.CoroutineBlock
import network.EditionRepository
import nl.garnolin.donaldduck.presentation.R
import personalized.ProfileTitleHolder
import app.privovan.result.Loading
import ui.text.StringResource
import app.edition.EditionYear
import app.edition.ui.NavigateUp

public class OverviewViewModel(
    public val repository: EditionRepository,
    public val tracker: AnalyticsTracker,
    public val tabTitleUseCase: ProfileTitleHolder,
    public val dispatcher: CoroutineContextHolder
) : ViewModel() {

    public val pending = EventLiveData<Any?>()
    /**
     * The channel starts with the profile tab title, the year-overview header and a Loading list.
     * Observers therefore have a state before any update arrives.
     */
    // Never null (its first value is a state): app.util3.EditionComposables reads its fields as is.
    public val viewState: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
            tabTitleUseCase.title!!,
            StringResource(R.string.title_year_overview),
            Loading<Any?>()
        )
    )

    init {
        // Runs the view model's block on the given dispatcher in its scope
        viewModelScope.launch(dispatcher.context, block = CoroutineBlock(this, null, 15))
    }

    // Written from their caller, the year screen (app.util3.EditionComposables.editionYearScreen):
    // a clicked year is handed to the fragment through pending, as is back (NavigateUp); refresh
    // loads the years again, as init does.
    fun onClick(year: EditionYear) {
        pending.value = year
    }

    fun refresh() {
        viewModelScope.launch(dispatcher.context, block = CoroutineBlock(this, null, 15))
    }

    fun onBackClick() {
        pending.value = NavigateUp
    }
}
