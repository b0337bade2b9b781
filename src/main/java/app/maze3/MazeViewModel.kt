/*
 * Drives one maze screen. It reads the puzzle id and flags from the saved state, loads the maze,
 * hands it to the StoryController session and publishes each session state through
 * directionEvents. On resume the lifecycle callbacks start the session's timer, and on pause they
 * pause the session. Swipes arrive through navigate, which asks the session to move only along an
 * option of the current node. Analytics events for opening, each move, completion and clearing
 * carry the puzzle id and the elapsed time.
 */
package app.maze3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.ui.DateTimeUtils
import app.resources.ResourceHolder
import app.privovan.result.Success
import app.database.PuzzleEventSource
import search.SearchHistory
import app.maze2.Maze
import app.dispatch7.PostMapper
import mazeui.MazeLoading
import app.playback.model.PlaybackState
import app.profile2.ProfileRepository
import analytics2.AnalyticsTracker
import recommendations.CachedRepository
import app.statemachine.StoryController
import mazeui.MazeMoving
import mazeui.MazeCompletedState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.donaldduck.domain.info.Direction

class MazeViewModel(
    val connectivity: PuzzleEventSource,
    savedStateHandle: SavedStateHandle,
    val session: StoryController,
    private val tracker: AnalyticsTracker,
    val coroutineScope: CoroutineDispatcher,
    private val config: ResourceHolder,
    private val profileRepository: ProfileRepository,
    private val repository: CachedRepository,
    private val fetchResources: SearchHistory,
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {
    val directionEvents = MutableLiveData<PlaybackState>()

    val navigationEvents = MutableLiveData<Maze>()

    /**
     * A missing puzzle id makes construction fail, so the screen cannot open without one.
     */
    val puzzleId: String = (savedStateHandle["puzzleId"] as String?) ?: throw IllegalArgumentException(
        "Should have a type argument",
    )

    /**
     * parseBoolean turns a missing value, or any text other than "true" (ignoring case), into
     * false.
     */
    val isDebug: Boolean = java.lang.Boolean.parseBoolean(savedStateHandle["isDebug"] as String?)

    val hasTimer: Boolean = java.lang.Boolean.parseBoolean(savedStateHandle["hasTimer"] as String?)

    var timerJob: Job? = null

    var pendingJob: Job? = null

    init {
        // Registered so the session is closed when the ViewModel is cleared.
        addCloseable(session)
        tracker.trackAction("maze_open", mapOf("puzzle_id" to puzzleId))
        timerJob?.cancel()
        timerJob = viewModelScope.launch(coroutineScope) {
            repository.recommendationsFlow(
                puzzleId,
                mapOf("generatePath" to "true"),
                { PostMapper(20)(it) as Maze },
            ).collect {
                if (it is Success) {
                    // The maze's instructions (its title and text) for the screen's popup.
                    connectivity.updateInstructions(it.data)
                    // This collect suspends the outer one, so a later maze emission is handled
                    // only after the current session flow completes. Emissions that are not
                    // Success are skipped.
                    session.startMaze(puzzleId, it.data, isDebug).collect { state ->
                        // The maze solved is tracked with its time, as the maze state mapper does.
                        if (state is MazeCompletedState) tracker.trackAction("maze_complete", playedParams())
                        // Uses postValue because the collection runs on the injected dispatcher,
                        // which need not be the main thread. A state that is not a PlaybackState
                        // throws here.
                        directionEvents.postValue(state as PlaybackState)
                    }
                }
            }
        }
    }

    override fun close() {
        session.close()
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    // Re-emits the current state so observers render it again.
    override fun onStart(owner: LifecycleOwner) {
        // Nothing is re-emitted before the first state arrives, since value is still null then.
        directionEvents.value?.let {
            directionEvents.value = MazeLoading
            directionEvents.value = it
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        session.startMazeTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        viewModelScope.launch(coroutineScope) {
            session.pause()
        }
    }

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    fun navigate(direction: Direction) {
        val maze = session.phaseOrMaze as Maze?
        if (maze != null) {
            // Throws if a maze is set but the session has no current node id.
            val destinations = StoryController.findNode(maze, session.puzzleOrNodeId as String).option
            if (destinations.any { it.direction == direction }) {
                session.setMazePhase(
                    MazeMoving(session.puzzleOrNodeId as String, direction),
                )
            }
        }
        val duration = session.elapsedMillis
        // The move is tracked even when no maze is loaded or the direction is not among the node's
        // options.
        tracker.trackAction(
            "maze_navigate",
            mapOf(
                "puzzle_id" to puzzleId,
                "direction" to direction.name.lowercase(),
                "minutes" to DateTimeUtils.getMinutesPart(duration).toString(),
                "seconds" to DateTimeUtils.getSecondsPart(duration).toString(),
            ),
        )
    }

    override fun onCleared() {
        // Reads the session's elapsed time at the moment of clearing, so the close event carries
        // that value.
        tracker.trackAction("maze_close_click", playedParams())
    }

    /** The maze's id and how long it was played, as its tracking events carry them. */
    private fun playedParams(): Map<String, String> {
        val duration = session.elapsedMillis
        return mapOf(
            "puzzle_id" to puzzleId,
            "minutes" to DateTimeUtils.getMinutesPart(duration).toString(),
            "seconds" to DateTimeUtils.getSecondsPart(duration).toString(),
        )
    }
}
