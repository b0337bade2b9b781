package profile.debug.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debug.DebugSettingsDependencies
import app.debug.DebugStateHolder
import app.edition.sync.SuspendWorkLambda
import app.ui.ContentHeaderKt
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.model.DebugEntry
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
    fun updateSetting(type: ContentHeaderKt, value: DebugValue?) {
        val jobBlock = SuspendWorkLambda(this, type, value, null, 1)

        // Every call launches its own coroutine. Nothing here orders overlapping updates.
        viewModelScope.launch(dispatcher, block = jobBlock)
    }
}
