package debugviewmodel

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.achievements2.PreferenceStore
import app.debug.StoreTypeIdsCoroutine
import app.debug.ToggleDebugItemCoroutine
import app.debug.ValidateTimeoutCoroutine
import app.environment.BfmEnvironmentStore
import app.suspend.dispatch.SuspendCallCoroutine
import app.environment2.Environment
import app.environment2.EnvironmentStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugItem
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugPopup
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugRoutes
import timeouts.TimeoutQuery
import ui.text.DebugValue
import ui.text.LiteralText
import ui.text.StringResource

/**
 * Held nowhere in the first commit; written from its callers (DebugFragment observes
 * debugData's navigation and popup events, opens the header configuration and goes back through
 * it; DebugScreen shows the environments and has one chosen): the developer menu. The environment
 * chosen is stored as the environment setting's code (BfmEnvironmentStore.environmentKey), which
 * the app's backend calls read (the first commit's StoreTypeIdsCoroutine switches it). The network
 * timeout is the one the app's HTTP client reads (TimeoutQuery); one typed in is checked and kept
 * by the first commit's ValidateTimeoutCoroutine. The backend
 * and logging switches are the first commit's (their rows, with these titles, are built by
 * app/debug/SettingsSectionsBuilder.kt, which waits: nothing builds its DebugSettingsDependencies,
 * whose advanced mode no file gives): the caches, reporting deprecated API use, reporting the same
 * request redone, the log level header, each kept under its key of the environment store, read by
 * SuspendCallCoroutine and turned over by ToggleDebugItemCoroutine; the store's readers
 * (isCacheEnabled...) are what the app's network setup asks. No popup is sent: the settings
 * retrieval that reports them (DebugPopup.RetrieveSuccess, RetrieveFailure) is named nowhere in the
 * first commit.
 */
class DebugViewModel(
    val environmentStorage: EnvironmentStorage,
    /** The debug feature storage (app settings' local values), which the environment switch reads. */
    val debugFeatureStorage: PreferenceStore,
    /** The network timeout as the app's HTTP client reads it. */
    private val timeoutQuery: TimeoutQuery,
) : ViewModel() {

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

    /** A debug switch: its title, the environment store's key it is kept under, and its state. */
    data class Flag(val title: DebugValue, val key: Preferences.Key<Boolean>, val enabled: Boolean)

    /** The backend switches, then the logging ones. */
    data class FlagState(val backend: List<Flag> = emptyList(), val logging: List<Flag> = emptyList())

    /** A short message for the screen to show once; null is none. */
    val messageQueue = MutableStateFlow<DebugValue?>(null)

    /** The network timeout in seconds (null until read). */
    private val timeoutState = MutableStateFlow<Long?>(null)
    val timeout: StateFlow<Long?> = timeoutState

    private val flagState = MutableStateFlow(FlagState())
    val flags: StateFlow<FlagState> = flagState

    /** Where the screen goes next: a destination (an action of the main graph), or back (null). */
    private val navigationTarget = MutableStateFlow<Target?>(null)
    val navigation: StateFlow<Target?> = navigationTarget

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        environmentState.value = environmentState.value.copy(selected = environmentStorage.getEnvironment())
        timeoutState.value = (timeoutQuery(viewModelScope) as Number).toLong()
        flagState.value = FlagState(
            // Each switch is read by the first commit's reader of the store's switches (mode 0 the
            // caches, 1 the log level header, 2 the deprecated API report, 3 the duplicated requests).
            backend = listOf(Flag(LiteralText("Use Akamai and BFM caches"), BfmEnvironmentStore.cacheKey, SuspendCallCoroutine(0, environmentStorage))),
            logging = listOf(
                Flag(LiteralText("Report usage of deprecated APIs"), BfmEnvironmentStore.reportDeprecatedApiUsageKey, SuspendCallCoroutine(2, environmentStorage)),
                Flag(LiteralText("Report redoing the same requests in a short period of time"), BfmEnvironmentStore.reportDuplicatedRequestsKey, SuspendCallCoroutine(3, environmentStorage)),
                Flag(StringResource(R.string.log_level_popup_title), BfmEnvironmentStore.logLevelHeaderKey, SuspendCallCoroutine(1, environmentStorage)),
            ),
        )
    }

    /**
     * The first commit's restore action (DebugToolbar's, profile/debug/ui): every setting of the
     * environment store goes back to its default (isAnyFlagEnabled clears them), then the menu
     * shows them anew.
     */
    fun restoreSettings() {
        viewModelScope.launch {
            environmentStorage.isAnyFlagEnabled()
            load()
        }
    }

    fun setFlag(flag: Flag, enabled: Boolean) {
        viewModelScope.launch {
            // The first commit's toggle turns the row's switch over: mode 0 is the deprecated API
            // report, 1 the duplicated requests report, any other the caches.
            val mode = when (flag.key) {
                BfmEnvironmentStore.reportDeprecatedApiUsageKey -> 0
                BfmEnvironmentStore.reportDuplicatedRequestsKey -> 1
                else -> 2
            }
            ToggleDebugItemCoroutine(DebugItem.ToggleDebugItem(!enabled), this@DebugViewModel, mode).run()
            fun List<Flag>.set() = map { if (it.key == flag.key) it.copy(enabled = enabled) else it }
            flagState.value = flagState.value.let { it.copy(backend = it.backend.set(), logging = it.logging.set()) }
        }
    }

    /** A timeout typed in the timeout popup: the first commit's check stores it, else tells it is not one. */
    fun setTimeout(value: DebugValue) {
        viewModelScope.launch {
            if (ValidateTimeoutCoroutine(value, this@DebugViewModel).run()) {
                timeoutState.value = (timeoutQuery(viewModelScope) as Number).toLong()
            }
        }
    }

    fun selectEnvironment(environment: Environment) {
        viewModelScope.launch {
            // The store's current environment and the stored selection both become the chosen one.
            StoreTypeIdsCoroutine(this@DebugViewModel, environment).run()
            environmentState.value = environmentState.value.copy(selected = environmentStorage.getEnvironment())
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
