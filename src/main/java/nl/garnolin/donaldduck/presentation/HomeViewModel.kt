package nl.garnolin.donaldduck.presentation

import analytics2.AnalyticsTracker
import app.startup.SurveyStartup
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.player.BooleanStateHolder
import app.content2.StartupCoroutine
import account.VideoOwnerState
import app.cache2.ExpiringCache
import app.profile2.ProfileRepository
import clock.ClockUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import app.achievements.profile.DefaultStartupRepository
import app.privovan.result.Result
import featuredialog.BirthdayContent
import personalized.parseDeepLink

/**
 * The view model of [MainActivity]. It reads the deep link of the intent the activity is started
 * with (or given anew), decides once per launch which startup prompt to show (birthday message,
 * content survey, rating, notification permission) and tracks the bottom navigation's clicks.
 * Every LiveData here is an event that the activity turns into a screen action.
 *
 * The nine arguments are those of MainViewModelFactory kind 0, in its order. What other files read
 * of it: [startupRepository] (StartupCoroutine 0), [tracker] (BottomNavListener), [stateHolder]
 * (StartupCoroutine 1) and [contentRepository] (StartupCoroutine's content variants). No
 * file reads the clock, the owner state, the cache or the dispatcher: they are kept as given. The
 * events carry the names that their callers use (UiEventCollector, ActivityIntentProvider).
 */
class HomeViewModel(
    val startupRepository: DefaultStartupRepository,
    val tracker: AnalyticsTracker,
    val stateHolder: BooleanStateHolder,
    val clock: ClockUtils,
    val ownerState: VideoOwnerState,
    val contentRepository: ProfileRepository,
    val cache: ExpiringCache,
    val dispatcher: CoroutineDispatcher,
    intent: Intent,
) : ViewModel() {

    /** A failed action that the activity reports with a generic error toast. */
    val userSession = MutableLiveData<Result<*>>()

    /** The birthday message to show in the feature popup. */
    val profileState = MutableLiveData<BirthdayContent>()

    /** A request for the store's rating prompt. */
    val navigateToProfile = MutableLiveData<Unit>()

    /** A request for the notification permission. */
    val libraryTarget = MutableLiveData<Unit>()

    /** A content survey to open (its URL). */
    val notificationTarget = MutableLiveData<SurveyStartup>()

    /** Where a deep link leads: an action of the main graph with its arguments. */
    val directions = MutableLiveData<NavDirections>()

    /** Whether the mini player and the player are shown (audio playing or paused). */
    val pendingTabSelection = MutableLiveData(false)

    /** Whether the toolbar shows the up arrow (off on the tabs). */
    val navigationVisible = MutableLiveData(false)

    /** Whether the discover tab is the current destination. */
    val discoverSelected = MutableLiveData(false)

    /**
     * Dialog destinations: showing one over a screen leaves that screen's toolbar as it is.
     */
    val excludedDestinations: Set<Int> = setOf(R.id.feature_popup, R.id.header_configuration)

    init {
        handleIntent(intent)
        // The startup prompt: the startup state that the repository's tracker keeps (StartupCoroutine 0).
        viewModelScope.launch(block = StartupCoroutine(this, 0))
        // Whether the players are shown: the app's player flag, which the audio SDK's playback sets
        // (StartupCoroutine 1).
        viewModelScope.launch(block = StartupCoroutine(this, 1))
    }

    /**
     * A deep link (the intent's data, e.g. donaldduck://library/character/5: the host names the
     * section) becomes [directions]; a link the app does not know is ignored, as is an intent
     * without data.
     */
    fun handleIntent(intent: Intent) {
        val path = intent.dataString ?: return
        val target = try { parseDeepLink(path) } catch (e: IllegalArgumentException) { null } ?: return
        directions.value = object : NavDirections {
            override val actionId: Int = target.destinationId
            override val arguments = target.arguments ?: Bundle()
        }
    }

    fun setDiscoverSelected(selected: Boolean) {
        discoverSelected.value = selected
    }

    fun setNavigationVisible(visible: Boolean) {
        navigationVisible.value = visible
    }

    override fun onCleared() {
        startupRepository.close()
    }
}
