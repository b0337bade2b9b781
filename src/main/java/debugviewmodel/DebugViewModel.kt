package debugviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.environment.BfmEnvironmentStore
import app.environment2.Environment
import app.environment2.EnvironmentStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugPopup
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugRoutes

/**
 * Held nowhere in the first commit; written from its callers (DebugFragment observes
 * debugData's navigation and popup events, opens the header configuration and goes back through
 * it; DebugScreen shows the environments and has one chosen): the developer menu. The environment
 * chosen is stored as the environment setting's code (BfmEnvironmentStore.environmentKey), which
 * the app's backend calls read. No popup is sent: the settings retrieval that reports them
 * (DebugPopup.RetrieveSuccess, RetrieveFailure) is named nowhere in the first commit.
 */
class DebugViewModel(private val environmentStorage: EnvironmentStorage) : ViewModel() {

    /** The events the fragment observes: routes to other screens and short messages. */
    class DebugData {
        val navigationEvents: LiveData<DebugRoutes> = MutableLiveData()
        val popupEvents: LiveData<DebugPopup> = MutableLiveData()
    }

    val debugData = DebugData()

    /** The environments to choose from and the one in use. */
    data class EnvironmentState(val environments: List<Environment>, val selected: Environment?)

    private val environmentState = MutableStateFlow(EnvironmentState(environmentStorage.environments, null))
    val environments: StateFlow<EnvironmentState> = environmentState

    /** Where the screen goes next: a destination (an action of the main graph), or back (null). */
    private val navigationTarget = MutableStateFlow<Target?>(null)
    val navigation: StateFlow<Target?> = navigationTarget

    init {
        viewModelScope.launch {
            environmentState.value = environmentState.value.copy(selected = environmentStorage.getEnvironment())
        }
    }

    fun selectEnvironment(environment: Environment) {
        viewModelScope.launch {
            val store = environmentStorage as BfmEnvironmentStore
            store.genericPreferences.put(BfmEnvironmentStore.environmentKey, environment.code)
            // The store keeps the environment it read last; the next read takes the new one.
            store.cachedEnvironment = null
            environmentState.value = environmentState.value.copy(selected = store.getEnvironment())
        }
    }

    fun openHeaderConfiguration() {
        navigationTarget.value = Target(R.id.to_header_configuration)
    }

    fun navigateBack() {
        navigationTarget.value = Target(null)
    }

    /** A navigation, told once: the first one who takes it follows it; null is back. */
    class Target(val destinationId: Int?) {
        private var taken = false

        /** Runs [go] with the destination unless the target was taken before. */
        fun take(go: (Int?) -> Unit) {
            if (!taken) {
                taken = true
                go(destinationId)
            }
        }
    }
}
