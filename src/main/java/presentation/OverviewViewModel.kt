package presentation

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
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

public class OverviewViewModel(
    public val repository: EditionRepository,
    public val tracker: AnalyticsTracker,
    public val tabTitleUseCase: ProfileTitleHolder,
    public val dispatcher: CoroutineContextHolder
) : ViewModel() {

    public val pending = MutableLiveData<Any>()
    /**
     * The channel starts with the profile tab title, the year-overview header and a Loading list.
     * Observers therefore have a state before any update arrives.
     */
    public val viewState: MutableStateFlow<ViewState?> = MutableStateFlow(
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
}
