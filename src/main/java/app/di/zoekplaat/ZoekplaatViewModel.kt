/*
 * Keeps the zoekplaat puzzle's state for its screen. It reads the screen arguments from the
 * SavedStateHandle, starts loading the puzzle as soon as it is built, and reports opening and
 * closing to the analytics tracker. Work goes to ZoekplaatCoroutine with a kind number, 1 to load
 * and 2 to pause, launched in viewModelScope on coroutineDispatcher. As a lifecycle observer it
 * restarts the game timer on resume and pauses the game on pause. The game controller is
 * registered with addCloseable, and close() is delegated to it.
 */
package app.di.zoekplaat

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.PuzzleEventSource
import app.profile2.ProfileRepository
import recommendations.CachedRepository
import app.resources.ResourceHolder
import zoekplaatui.ZoekplaatLoading
import app.playback6.PlaybackEvent
import app.statemachine.StoryController
import app.ui.DateTimeUtils
import search.SearchHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ZoekplaatViewModel(
    val dispatcher: PuzzleEventSource,
    savedStateHandle: SavedStateHandle,
    val game: StoryController,
    val tracker: AnalyticsTracker,
    val coroutineDispatcher: CoroutineDispatcher,
    val resources: ResourceHolder,
    val profileRepository: ProfileRepository,
    val puzzleRepository: CachedRepository,
    val fetchResources: SearchHistory,
) : ViewModel(), DefaultLifecycleObserver, AutoCloseable by game {

    var loadJob: Job? = null
    val state = MutableLiveData<PlaybackEvent>(ZoekplaatLoading)
    val events = MutableLiveData<Any>()
    /**
     * toBoolean gives true only for "true", ignoring case. A missing key or any other text gives
     * false, so hasTimer is false when absent here, while ZoekplaatArgs.fromBundle uses "true" as
     * its default.
     */
    val isDebug = savedStateHandle.get<String>("isDebug").toBoolean()
    val hasTimer = savedStateHandle.get<String>("hasTimer").toBoolean()
    /**
     * A missing puzzleId makes construction throw, so the init block below never runs.
     */
    val puzzleId = savedStateHandle.get<String>("puzzleId")
        ?: throw IllegalArgumentException("Should have a type argument")
    var pendingJob: Job? = null

    init {
        addCloseable(game)
        tracker.trackAction("zoekplaat_puzzle_open", mapOf("puzzle_id" to puzzleId))
        loadJob?.cancel()
        // Initializers run in order, so puzzleId and the fields declared above it are set before
        // the load coroutine can read them.
        loadJob = viewModelScope.launch(coroutineDispatcher) {
            ZoekplaatCoroutine(this@ZoekplaatViewModel, 1)()
        }
    }

    public override fun onCleared() {
        val durationMillis = game.elapsedMillis
        // Minutes and seconds are separate parts of the same elapsed milliseconds, taken through
        // DateTimeUtils, next to the count of items found.
        val properties = mapOf(
            "puzzle_id" to puzzleId,
            "items_found" to game.foundCount().toString(),
            "minutes" to DateTimeUtils.getMinutesPart(durationMillis).toString(),
            "seconds" to DateTimeUtils.getSecondsPart(durationMillis).toString(),
        )
        tracker.trackAction("zoekplaat_puzzle_close_click", properties)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Each resume restarts the game timer. This pairs with onPause, which pauses the game through
     * ZoekplaatCoroutine kind 2.
     */
    override fun onResume(owner: LifecycleOwner) {
        game.startZoekplaatTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        // The pause runs as a coroutine, so it happens after onPause returns. It is skipped if
        // viewModelScope is already cancelled.
        viewModelScope.launch(coroutineDispatcher) {
            ZoekplaatCoroutine(this@ZoekplaatViewModel, 2)()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    // Used by the screen's calls.

    /** The picture of the puzzle loaded (its post's untagged image). */
    var imageUrl: String? = null

    /**
     * Lets the time run again (the screen asks for it when a result for its request key comes
     * back, such as the closed item picker).
     */
    fun showTimer() {
        // Makes the same call as onResume, so the timer can start again without a lifecycle
        // change.
        game.startZoekplaatTimer()
    }
}
