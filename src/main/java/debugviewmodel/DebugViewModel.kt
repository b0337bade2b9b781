package debugviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.achievements2.PreferenceStore
import app.debug.DebugSettingsDependencies
import app.debug.StoreTypeIdsCoroutine
import app.debug.environmentSettings
import app.debug.generalSettings
import app.debug.loggingSettings
import app.debugitems.FeatureFlagItem
import app.debugitems.FeatureFlagType
import app.debugitems.ForceRestartType
import app.debugitems.RestartAppType
import app.featureflags.featureFlagKey
import app.flags.PerformanceRestrictions
import app.debug.ToggleDebugItemCoroutine
import app.debug.UpdateBooleanSettingCoroutine
import app.debug.ValidateTimeoutCoroutine
import app.environment.BfmEnvironmentStore
import app.suspend.dispatch.SuspendCallCoroutine
import app.environment2.Environment
import app.environment2.EnvironmentStorage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.EnableRealTimeUpdatesFromFirebase
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugItem
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugPopup
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugRoutes
import profile.debug.dialogs.DismissEvent
import timeouts.TimeoutQuery
import ui.text.DebugValue

/**
 * The developer menu (DebugFragment observes debugData's navigation and popup events, opens the
 * header configuration and goes back through it; DebugScreen shows the environments and has one
 * chosen). The environment chosen is stored as the environment setting's code
 * (BfmEnvironmentStore.environmentKey), which the app's backend calls read (StoreTypeIdsCoroutine
 * switches it). The network timeout is the one the app's HTTP client reads (TimeoutQuery); one
 * typed in is checked and kept by ValidateTimeoutCoroutine. The menu's rows are the backend,
 * general and logging sections (app.debug.SettingsSectionsBuilder and GeneralSettingsBuilder, given
 * the values read here; the order of the builders' lambdas):
 * the environment (advanced mode alone), the timeout, the caches, the Cache-Control and real-time
 * flags (kept under their feature flag keys in the debug feature storage); the device id, the
 * survey, a deeplink, the theme palette, the performance restrictions flag; reporting deprecated
 * API use, reporting the same request redone, the log level header, the cache rows (advanced mode
 * alone; a chosen one is handed to the handler, [actions], which asks to confirm it and clears the
 * backend's cache or starts the achievements migration; its popup for the deeplink row too). The
 * environment store's switches are read by SuspendCallCoroutine and turned over by
 * ToggleDebugItemCoroutine; the store's readers (isCacheEnabled...) are what the app's network
 * setup asks. No settings popup is sent: nothing here retrieves the settings that would report
 * them (DebugPopup.RetrieveSuccess, RetrieveFailure).
 */
class DebugViewModel internal constructor(
    val environmentStorage: EnvironmentStorage,
    /** The debug feature storage (app settings' local values); the environment switch drops its homepage ids. */
    val debugFeatureStorage: PreferenceStore,
    /** The network timeout as the app's HTTP client reads it. */
    private val timeoutQuery: TimeoutQuery,
    /** The row builders' inputs. */
    private val dependencies: DebugSettingsDependencies,
    /** The remote config, which holds the content survey's URL. */
    private val remoteConfigRepository: config.remote.RemoteConfigAccessor,
    /**
     * The handler of the menu's other version (app.debug.DebugViewModel): its cache rows'
     * confirmation popup (dialogEvents) and clearing.
     */
    internal val actions: app.debug.DebugViewModel,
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

    /** A short message for the screen to show once; null is none. */
    val messageQueue = MutableStateFlow<DebugValue?>(null)

    /** The menu's rows as the builders emit them: the backend section, the general one, the logging one. */
    private val sectionState = MutableStateFlow<List<app.debugitems.DebugItem>>(emptyList())
    val sections: StateFlow<List<app.debugitems.DebugItem>> = sectionState

    /** A content survey's URL for the screen to open once; null is none. */
    val survey = MutableStateFlow<String?>(null)

    /**
     * The survey row: as the other menu version's SurveyItemType branch (app.debug.DebugViewModel)
     * does, it opens the remote config's survey URL, or tells there is none.
     */
    fun openSurvey() {
        val url = remoteConfigRepository.findContentSurveyUrl()
        if (url != null) survey.value = url else messageQueue.value = ui.text.StringResource(R.string.no_survey_available)
    }

    /** Where the screen goes next: a destination (an action of the main graph), or back (null). */
    private val navigationTarget = MutableStateFlow<Target?>(null)
    val navigation: StateFlow<Target?> = navigationTarget

    /** Navigation told by the collector (profile/debug/ui's DebugStateCollector): a DismissEvent closes the menu. */
    val navigationEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch { load() }
        viewModelScope.launch { navigationEvents.collect { if (it == DismissEvent) navigateBack() } }
    }

    /** The developer check (DebugStateCollector mode 1): advanced mode, in which the builders show every row. */
    fun developerCheck(): Boolean = dependencies.isAdvancedMode

    /** The rows read anew (DebugStateCollector mode 2). */
    fun refresh() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        environmentState.value = environmentState.value.copy(selected = environmentStorage.getEnvironment())
        val rows = mutableListOf<app.debugitems.DebugItem>()
        val collector = FlowCollector<List<app.debugitems.DebugItem>> { rows += it }
        dependencies.environmentSettings(collector, arrayOf<Any?>(
            environmentState.value.selected,
            // The switches are read by the reader of the store's switches (mode 0 the caches, 1 the
            // log level header, 2 the deprecated API report, 3 the duplicated requests).
            SuspendCallCoroutine(0, environmentStorage),
            flag(featureFlagKey(UseCacheControlHeader::class)),
            (timeoutQuery(viewModelScope) as Number).toLong(),
            flag(featureFlagKey(EnableRealTimeUpdatesFromFirebase::class)),
        ))
        dependencies.generalSettings(collector, arrayOf(flag(featureFlagKey(PerformanceRestrictions::class), true)))
        dependencies.loggingSettings(collector, arrayOf(
            SuspendCallCoroutine(2, environmentStorage),
            SuspendCallCoroutine(3, environmentStorage),
            SuspendCallCoroutine(1, environmentStorage),
        ))
        sectionState.value = rows
    }

    /** A feature flag of the debug feature storage ([default] while none is stored). */
    private suspend fun flag(key: String, default: Boolean = false) = debugFeatureStorage.read(key, java.lang.Boolean.TYPE) as Boolean? ?: default

    /**
     * The restore action (DebugToolbar's, profile/debug/ui): every setting of the environment store
     * goes back to its default (isAnyFlagEnabled clears them), then the menu shows them anew.
     */
    fun restoreSettings() {
        viewModelScope.launch {
            environmentStorage.isAnyFlagEnabled()
            load()
        }
    }

    fun setFlag(item: FeatureFlagItem, enabled: Boolean) {
        viewModelScope.launch {
            val header = item.header
            if (header is FeatureFlagType) {
                // The update stores the flag turned over (the row's state inverted).
                UpdateBooleanSettingCoroutine(this@DebugViewModel, header.key, item.isFlagEnabled, false).run()
            } else {
                // The toggle turns the row's switch over: mode 0 is the deprecated API report, 1 the
                // duplicated requests report, any other the caches.
                val mode = when (header) {
                    RestartAppType -> 0
                    ForceRestartType -> 1
                    else -> 2
                }
                ToggleDebugItemCoroutine(DebugItem.ToggleDebugItem(!enabled), this@DebugViewModel, mode).run()
            }
            load()
        }
    }

    /** A timeout typed in the timeout popup: the check stores it, else tells it is not one. */
    fun setTimeout(value: DebugValue) {
        viewModelScope.launch {
            if (ValidateTimeoutCoroutine(value, this@DebugViewModel).run()) load()
        }
    }

    fun selectEnvironment(environment: Environment) {
        viewModelScope.launch {
            // The store's current environment and the stored selection both become the chosen one.
            StoreTypeIdsCoroutine(this@DebugViewModel, environment).run()
            load()
        }
    }

    /**
     * A cache, timeout, deeplink or log level header row chosen: the handler asks to confirm it or
     * for the value (its dialogEvents), or opens the header configuration (its navigationEvents).
     */
    fun onItemClick(row: app.debugitems.DebugItem) {
        viewModelScope.launch { actions.onItemClick(row) }
    }

    /** A cache row confirmed: the handler clears it at the backend; its message is shown. */
    fun clearCache(type: app.debugitems.ClearCacheItemType) {
        viewModelScope.launch {
            actions.clearCache(type, null)
            messageQueue.value = actions.messageQueue.value
        }
    }

    /**
     * A popup answered (DebugDialogListener, profile/debug/ui: a confirm hands on the popup's row
     * type without a value, a pick the option): a cache row confirmed is cleared.
     */
    fun updateSetting(type: app.debugitems.DebugItemType?, value: DebugValue?) {
        if (type is app.debugitems.ClearCacheItemType) clearCache(type)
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
