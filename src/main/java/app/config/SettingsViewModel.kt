package app.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.dispatch9.TypedHolder
import app.privovan.result.Loading
import app.profile.state.ProfileUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    val settingsStore: TypedHolder,
    val tracker: AnalyticsTracker,
    val context: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts as Loading, so the first frame before any update renders the loading state.
     */
    val uiState: MutableStateFlow<ProfileUiState> =
        MutableStateFlow(Loading())

    init {
        viewModelScope.launch(context) {
        }
    }

    // SettingsScreen calls them. The view model loads nothing
    // (its launch is empty), so a retry and the screen's start have nothing to do.
    fun onRetryClicked() {}

    fun onStart() {}
}
