package presentation

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineContextHolder
import coroutines.CoroutineLauncher
import app.auth2.AsyncChannel
import app.auth2.FlowUtils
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

    public val pending = g0_2(1)
    /**
     * The channel starts with the profile tab title, the year-overview header and a Loading list.
     * Observers therefore have a state before any update arrives.
     */
    public val viewState: AsyncChannel<ViewState?> = FlowUtils.create(
        ViewState(
            tabTitleUseCase.title,
            StringResource(R.string.title_year_overview),
            Loading()
        )
    )

    init {
        // Runs the view model's block on the given dispatcher in its scope
        CoroutineLauncher.launch(viewModelScope, dispatcher, null, CoroutineBlock(this, null, 15), 2)
    }
}
