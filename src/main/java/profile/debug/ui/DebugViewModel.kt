package profile.debug.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debug.DebugSettingsDependencies
import app.edition.sync.SuspendWorkLambda
import app.debugitems.DebugItemType
import app.debugitems.ExecuteEvent
import app.debugitems.FeatureFlagItem
import app.debugitems.SurveyItemType
import debugviewmodel.DebugViewModel as DebugStateHolder
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.debugitems.DebugItem as DebugEntry
import ui.text.DebugValue

class DebugViewModel(
    val repository: DebugSettingsDependencies,
    val dispatcher: CoroutineDispatcher,
    val toastState: DebugStateHolder
) : ViewModel() {

    /**
     * Starts empty, so the screen shows no entries until a list is published.
     */
    val items = MutableStateFlow(emptyList<DebugEntry>().toImmutableList())

    init {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            DebugStateCollector(0, this@DebugViewModel).invokeSuspend()
        }
    }

    /**
     * Launches a coroutine on the dispatcher that handles [value] for the given [type].
     */
    fun updateSetting(type: DebugItemType, value: DebugValue?) {
        val jobBlock = SuspendWorkLambda(this, type, value, null, 1)

        // Every call launches its own coroutine. Nothing here orders overlapping updates.
        viewModelScope.launch(dispatcher, block = jobBlock)
    }

    /** The banner's close: the queued message goes. */
    fun onDismissToast() {
        toastState.messageQueue.value = null
    }

    /** The top bar's restore action: the menu's handler (its restoreSettings) puts every setting back. */
    fun restoreSettings() {
        toastState.restoreSettings()
    }

    /**
     * A row chosen, handed to the menu's handlers as its screen hands them: a switch turns over (the
     * log level header's opens the header configuration), the survey row opens the survey, any other
     * goes to the handler (its cache and deeplink popups).
     */
    fun onDebugItemClick(entry: DebugEntry) {
        when {
            entry.header == ExecuteEvent -> toastState.openHeaderConfiguration()
            entry is FeatureFlagItem -> toastState.setFlag(entry, !entry.isFlagEnabled)
            entry.header == SurveyItemType -> toastState.openSurvey()
            else -> toastState.onItemClick(entry)
        }
    }
}
