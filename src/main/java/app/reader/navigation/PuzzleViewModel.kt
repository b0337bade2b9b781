/*
 * Backs a puzzle screen. It reads the puzzle id and two flags from the saved navigation arguments,
 * logs an open event, then collects the puzzle from the cached repository and hands it to the
 * StoryController to start play. Continue and restart commands and the pause and resume lifecycle
 * events are passed on to that same controller, with all but onResume run on the injected
 * dispatcher. The controller is the state the whole class shares: it is registered as a closeable,
 * closed again by close(), and read in onCleared to report items found and time spent.
 */
package app.reader.navigation

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.PuzzleEventSource
import app.dispatch7.PostMapper
import app.profile2.ProfileRepository
import app.statemachine.StoryController
import app.ui.DateTimeUtils
import app.privovan.result.Success
import app.reader3.EventLiveData
import evbevan.EvbevanItem
import events2.Finished
import events2.Playing
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import puzzles.PuzzleProvider
import recommendations.CachedRepository
import search.SearchHistory
import gezegdenplaatui.EvbevanLoading

public class PuzzleViewModel(
  private val puzzleProvider: PuzzleProvider, 
  savedStateHandle: SavedStateHandle, 
  val stateStore: StoryController, 
  val tracker: AnalyticsTracker, 
  val dispatcher: CoroutineDispatcher, 
  val puzzleEventSource: PuzzleEventSource, 
  private val profileRepository: ProfileRepository, 
  private val puzzleRepository: CachedRepository, 
  private val fetchResources: SearchHistory
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {
  val puzzleId: String

  val timerEnabled: Boolean

  private val isDebug: Boolean

  val uiState: MutableLiveData<Any>

  val completionState: MutableLiveData<Boolean>

  val itemCountState: MutableLiveData<Int>

  val countdownState: MutableLiveData<Int>

  private var initJob: Job? = null

  private var idleJob: Job? = null

  init {
    // A missing flag gives null, and toBoolean() on a null String is false; only the text "true",
    // in any letter case, gives true.
    isDebug = savedStateHandle.get<String>("isDebug").toBoolean()
    timerEnabled = savedStateHandle.get<String>("hasTimer").toBoolean()
    // The puzzle id is required: without it the constructor throws and no ViewModel is created.
    puzzleId = savedStateHandle.get<String>("puzzleId") ?: throw IllegalArgumentException("Should have a type argument")
    uiState = MutableLiveData<Any>(EvbevanLoading)
    completionState = EventLiveData<Boolean>()
    itemCountState = MutableLiveData<Int>()
    countdownState = EventLiveData<Int>()
    // Registered so the ViewModel closes the controller itself when it is cleared.
    addCloseable(stateStore)
    this.tracker.trackAction("evbevan_puzzle_open", mapOf<String, String>(("puzzle_id" to puzzleId)))
    initJob?.cancel(null)
    // The job runs on the injected dispatcher and is cancelled with viewModelScope when the
    // ViewModel is cleared.
    initJob = viewModelScope.launch(this.dispatcher) {
	      val recommendations = puzzleRepository.recommendationsFlow(puzzleId, emptyMap(), PostMapper(24))
        // In place of collectors.PuzzleFlowCollector kind 26. The puzzle's instructions are held
        // for the screen.
        recommendations.collect { result ->
          if (result !is Success<*>) return@collect
          // Only Success results reach this line, and the cast throws ClassCastException if the
          // data is not an EvbevanItem. Each Success emission updates the instructions and calls
          // startEvbevan again, so a second emission restarts the game with the new item.
          val puzzle = result.data as EvbevanItem
          puzzleEventSource.updateInstructions(puzzle)
          // The game's states go to the screen through lifecycle.StateCollector, which the
          // fragment starts.
          stateStore.startEvbevan(puzzleId, puzzle, isDebug)
        }
	    }
  }

  public fun continueGame() {
    // Tracking and restoring share one coroutine, so the event is logged before restoreProgress
    // begins.
    viewModelScope.launch(this.dispatcher) {
      tracker.trackAction("evbevan_continue_game", mapOf<String, String>(("puzzle_id" to puzzleId)))
      stateStore.restoreProgress()
    }
  }

  public fun restartGame() {
    viewModelScope.launch(this.dispatcher) {
      tracker.trackAction("evbevan_restart_game", mapOf<String, String>(("puzzle_id" to puzzleId)))
      stateStore.restart()
    }
  }

  public override fun onCleared() {
    // Elapsed time is read once, so the minutes and seconds come from the same value; every figure
    // is turned into a string because the event map holds only strings.
    val elapsedMs = stateStore.elapsedMillis
    tracker.trackAction("evbevan_puzzle_close_click", mapOf<String, String>(("puzzle_id" to puzzleId), (("items_found" to stateStore.foundCount().toString())), (("minutes" to DateTimeUtils.getMinutesPart(elapsedMs).toString())), (("seconds" to DateTimeUtils.getSecondsPart(elapsedMs).toString()))))
  }

  public override fun close() {
    stateStore.close()
  }

  /**
   * No work is done on create; start, stop and destroy are empty in the same way.
   */
  public override fun onCreate(owner: LifecycleOwner): Unit {
  }

  public override fun onPause(owner: LifecycleOwner) {
    // Pausing runs on the dispatcher, while onResume calls startEvbevanTimer directly on the
    // calling thread.
    viewModelScope.launch(this.dispatcher) {
	      stateStore.pause()
	    }
  }

  public override fun onResume(owner: LifecycleOwner) {
    stateStore.startEvbevanTimer()
  }

  public override fun onDestroy(owner: LifecycleOwner): Unit {
  }

  public override fun onStart(owner: LifecycleOwner): Unit {
  }

  public override fun onStop(owner: LifecycleOwner): Unit {
  }
}
