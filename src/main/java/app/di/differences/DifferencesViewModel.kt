/*
 * Drives one differences puzzle. At construction, it reads the puzzle id and flags from saved
 * state, registers the game to be closed with the view model, tracks an open event, and starts
 * loading the game on the injected dispatcher. As a lifecycle observer, it cancels the game's job
 * on pause and calls resume on resume. When the view model is cleared, it reports the differences
 * found and the elapsed minutes and seconds.
 */
package app.di.differences

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.PuzzleEventSource
import app.profile2.ProfileRepository
import app.ui.DateTimeUtils
import app.differences.DifferencesGame
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import playstate.PlayState
import recommendations.CachedRepository
import search.SearchHistory
import clock.ClockUtils

class DifferencesViewModel(
    val game: DifferencesGame,
    val analytics: CachedRepository,
    val profileRepository: ProfileRepository,
    val fetchResources: SearchHistory,
    val tracker: AnalyticsTracker,
    val clock: ClockUtils,
    val settings: PuzzleEventSource,
    val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {

    val puzzleId: String;
    val state = MutableLiveData<PlayState>(PlayState.Idle);
    /**
     * String?.toBoolean is true only for "true" in any letter case. A missing key therefore gives
     * false here, even for hasTimer, whose args default is "true".
     */
    val isDebug = savedStateHandle.get<String>(/* key */ "isDebug").toBoolean();
    val hasTimer = savedStateHandle.get<String>(/* key */ "hasTimer").toBoolean();
    var collectJob: Job? = null;
    var pendingJob: Job? = null;

    init {
        val saved = savedStateHandle.get<String>(/* key */ "puzzleId")
            ?: throw IllegalArgumentException("Should have a type argument");
        puzzleId = saved;
        // The view model closes the game itself when it is cleared, in addition to any explicit
        // close() call.
        addCloseable(this.game);
        tracker.trackAction(/* action */ "differences_puzzle_open", /* properties */ mapOf(Pair("puzzle_id", this.puzzleId)));
        val previous = this.pendingJob;
        if (previous != null) {
            previous.cancel(/* cause */ null);
        }
        // pendingJob keeps the load coroutine so it can be cancelled. The launch returns
        // immediately, so the game may still be loading after init ends.
        this.pendingJob = viewModelScope.launch(dispatcher) {
            game.load(puzzleId)
        };
    }

    // Tracks the puzzle being closed with the progress reached so far.
    override fun onCleared() {
        val game = this.game;
        // Both the minutes and the seconds are derived from this one millisecond count, so they
        // describe the same moment.
        val durationAsMillis = game.duration.toLong(DurationUnit.MILLISECONDS);
        val pair = Pair("puzzle_id", this.puzzleId);
        val first: String = game.differencesFound().toString();
        // Every value is a String, as trackAction receives a map of string properties.
        val params = mapOf(pair, Pair("differences_found", first), Pair("minutes", DateTimeUtils.getMinutesPart(durationAsMillis).toString()), Pair("seconds", DateTimeUtils.getSecondsPart(durationAsMillis).toString()));
        tracker.trackAction(/* action */ "differences_puzzle_close_click", params);
    }

    public override fun close() {
        game.close();
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        val game = this.game;
        // Cancelling and then nulling game.job stops the game's running work while paused.
        // onResume then hands control back through game.resume().
        val previous = game.job;
        if (previous != null) {
            previous.cancel(/* cause */ null);
        }
        game.job = null;
    }

    override fun onResume(owner: LifecycleOwner) {
        game.resume()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
