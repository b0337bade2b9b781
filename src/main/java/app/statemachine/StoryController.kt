/*
 * Runs the timer, tap handling, saving and UI state for one of three puzzle games, using a few
 * untyped fields whose meaning depends on mode. Each game has a set…Phase method that builds a UI
 * state object from the current puzzle (or the maze and its current node) plus the elapsed time,
 * and publishes it on the one state flow. The start, tap, pause, resume, restore and restart
 * methods first update the shared fields and then call that method. A timer coroutine launched in
 * scope adds 1000 ms per tick and republishes the playing phase; it is cancelled before each start
 * and on completion and pause. A game must be started before taps or phase changes take effect,
 * because the setters return early while the puzzle or maze slot is null.
 */
package app.statemachine

import app.comic.model.Coordinate
import app.database.PuzzleEventSource
import app.game.SaveStore
import category.CacheCategory
import dialogs.SayingDialog
import feedback.MissFeedback
import gamephases.EvbevanPhase
import geometry.Segment
import evbevan.EvbevanArea
import evbevan.EvbevanItem
import gezegdenplaatsave.EvbevanSave
import gezegdenplaatui.EvbevanFinished
import events2.Finished as EvbevanFinishedState
import gezegdenplaatui.EvbevanLoading
import gezegdenplaatui.EvbevanPlaying
import events2.Playing as EvbevanPlayingState
import gezegdenplaatui.EvbevanResumePrompt
import events2.AskUserInput as EvbevanResumePromptState
import events2.GameState as EvbevanUiState
import handlers.SelectionHandler
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.maze2.Maze
import app.maze2.MazeNode
import mazeui.MazeAtNode
import mazeui.MazeAtNodeState
import mazeui.MazeCompleted
import mazeui.MazeCompletedState
import mazeui.MazeLoading
import mazeui.MazeMoving
import mazeui.MazeMovingState
import mazeui.MazeReturning
import mazeui.MazeReturningState
import app.playback.model.PlaybackState
import puzzlephases.MazePhase
import puzzlephases.ZoekplaatPhase
import ui.text.ClosableScope
import zoekplaat.HiddenObject
import zoekplaat.Spot
import zoekplaat.ZoekplaatPuzzle
import zoekplaatsave.ZoekplaatSave
import zoekplaatui.ZoekplaatFinished
import app.playback6.Finished as ZoekplaatFinishedState
import zoekplaatui.ZoekplaatLoading
import zoekplaatui.ZoekplaatPlaying
import app.playback6.Playing as ZoekplaatPlayingState
import zoekplaatui.ZoekplaatResumePrompt
import app.playback6.AskUserInput as ZoekplaatResumePromptState
import app.playback6.PlaybackEvent as ZoekplaatUiState

/**
 * Drives one of three games, chosen by [mode]: 0 = zoekplaat, 1 = evbevan, 2 = maze.
 */
class StoryController : AutoCloseable {
    /**
     * When true, a tap in either picture game marks everything found without hit-testing, and
     * skipToEnd is allowed to finish the maze; each start method sets it.
     */
    var autoComplete: Boolean = false
    /**
     * Play time in milliseconds. The timers advance it in whole seconds, restoreProgress loads it
     * from a save and restart zeroes it. It is the value submitted on completion.
     */
    var elapsedMillis: Long = 0L
    /**
     * The running timer coroutine, if any. Every timer start cancels the previous job before
     * launching, so only the newest one ticks.
     */
    var job: Job? = null
    /**
     * Fixed at construction; selects the branch taken by pause, resume, restoreProgress, restart
     * and foundCount.
     */
    val mode: Int
    /**
     * Receives submitTime(gameId, elapsedMillis) when a game reaches its finished or completed
     * phase.
     */
    val completionRepository: PuzzleEventSource
    /**
     * Launches the timer coroutines with its first element as context, and is closed by close.
     */
    val scope: ClosableScope

    /** The save store in modes 0 and 1, the current [MazePhase] in mode 2. */
    var storeOrMazePhase: Any?
    val state: MutableStateFlow<Any>
    /**
     * Key for loading, saving and clearing saves and for completion submissions; it is empty until
     * a start method sets it.
     */
    var gameId: String

    /** The current puzzle in modes 0 and 1, the current node id in mode 2. */
    var puzzleOrNodeId: Any? = null

    /** The current phase in modes 0 and 1, the [Maze] in mode 2. */
    var phaseOrMaze: Any? = null

    /**
     * Constructor for the picture games. Mode 1 gets evbevan initial values and every other value
     * gets zoekplaat ones. saveStore goes into storeOrMazePhase so that the later casts to
     * SaveStore hold.
     */
    constructor(
        completionRepository: PuzzleEventSource,
        saveStore: SaveStore,
        scope: ClosableScope,
        mode: Int
    ) {
        this.mode = mode
        when (mode) {
            1 -> {
                this.completionRepository = completionRepository
                storeOrMazePhase = saveStore
                this.scope = scope
                // The phase starts as playing while the UI still shows loading, since state only
                // changes once setEvbevanPhase finds a loaded puzzle.
                phaseOrMaze = EvbevanPlaying
                state = MutableStateFlow<Any>(EvbevanLoading)
                gameId = ""
            }
            else -> {
                this.completionRepository = completionRepository
                storeOrMazePhase = saveStore
                this.scope = scope
                phaseOrMaze = ZoekplaatPlaying
                state = MutableStateFlow<Any>(ZoekplaatLoading)
                gameId = ""
            }
        }
    }

    /**
     * Lookup helpers keyed by node id. first throws NoSuchElementException when nothing matches,
     * so callers must pass ids that exist in the maze.
     */
    companion object {
        @JvmStatic
        fun nodeType(maze: Maze, nodeId: String): String {
            // Compares in lowercase with Locale.ROOT, so types such as "Start" or "DEAD" match the
            // literals used in this class whatever the device locale.
            return findNode(maze, nodeId).type.lowercase(Locale.ROOT)
        }

        @JvmStatic
        fun findNode(maze: Maze, nodeId: String): MazeNode {
            return maze.nodes.first { it.id == nodeId }
        }

        @JvmStatic
        fun findStartNode(maze: Maze): MazeNode {
            // Returns the first node typed start and throws if there is none. nodeType runs
            // findNode again for each candidate, so the scan grows with the square of the node
            // count.
            return maze.nodes.first { nodeType(maze, it.id) == "start" }
        }
    }

    /**
     * Finds the node whose topLeft equals segment.start and whose bottomRight equals segment.end,
     * with exact equality and no tolerance. It stores that node as current and picks the phase
     * from the node's type. It returns silently when no maze is loaded or no node matches. For an
     * unlisted type such as transition, the node id is still recorded but nothing is published.
     */
    suspend fun arriveAt(segment: Segment) {
        val maze = phaseOrMaze as Maze? ?: return
        val node = maze.nodes.firstOrNull {
            val fromMatches = it.topLeft.x == segment.start.x && it.topLeft.y == segment.start.y
            val toMatches = it.bottomRight.x == segment.end.x && it.bottomRight.y == segment.end.y
            fromMatches && toMatches
        } ?: return
        val nodeId = node.id
        val type = nodeType(maze, nodeId)
        puzzleOrNodeId = nodeId
        when (type) {
            "end" -> {
                // The timer is stopped before submitting, so the submitted time is final. The
                // branch then falls through to publish MazeCompleted.
                job?.cancel()
                completionRepository.submitTime(gameId, elapsedMillis)
            }
            "dead" -> {
                setMazePhase(MazeAtNode)
                return
            }
            "start" -> {
                setMazePhase(MazeAtNode)
                return
            }
            "decision" -> {
                setMazePhase(MazeAtNode)
                return
            }
            else -> return
        }
        setMazePhase(MazeCompleted)
    }

    /**
     * Builds the evbevan UI state from the puzzle, foundCount, the total area count and the
     * elapsed time, then records the phase and publishes. It does nothing while no EvbevanItem is
     * loaded. The phase is stored before the state, so pause and the timer read the new phase.
     */
    fun setEvbevanPhase(phase: EvbevanPhase) {
        val puzzle = puzzleOrNodeId as EvbevanItem? ?: return
        val items = puzzle.areas
        val uiState: EvbevanUiState = when (phase) {
            is EvbevanPlaying -> EvbevanPlayingState(puzzle, foundCount(), items.size, elapsedDuration())
            is EvbevanFinished -> EvbevanFinishedState(puzzle, elapsedDuration())
            is EvbevanResumePrompt -> EvbevanResumePromptState(puzzle, foundCount(), items.size, elapsedDuration())
            else -> throw NoWhenBranchMatchedException()
        }
        phaseOrMaze = phase
        state.value = uiState
    }

    /**
     * Builds the maze UI state. It returns early unless phaseOrMaze holds a Maze, and it records
     * the phase in storeOrMazePhase, which is mode 2's phase slot.
     */
    fun setMazePhase(phase: MazePhase) {
        val maze = phaseOrMaze as Maze? ?: return
        val image = maze.avatar
        val title = maze.title
        val uiState: PlaybackState = when (phase) {
            is MazeAtNode -> {
                val currentImage = currentImage() ?: ""
                // puzzleOrNodeId must hold an existing node id here; startMaze and arriveAt set
                // it.
                val node = findNode(maze, puzzleOrNodeId as String)
                val nodeId = puzzleOrNodeId as String
                // Null when the node has no entry in messages.
                val text = (phaseOrMaze as Maze?)?.messages?.get(nodeId)
                val duration = elapsedDuration()
                // True at every node except the start node.
                val awayFromStart = (puzzleOrNodeId as String) != findStartNode(maze).id
                val directions = findNode(maze, puzzleOrNodeId as String).option.map { it.direction }
                MazeAtNodeState(currentImage, title, node, image, text, duration, awayFromStart, directions, maze)
            }
            is MazeMoving -> {
                // The walk begins at phase.nodeId and takes the exit whose direction matches;
                // first throws if the node has no exit that way.
                val nodeId = phase.nodeId
                val direction = phase.direction
                val path = arrayListOf(findNode(maze, nodeId))
                var nextId = findNode(maze, nodeId).option.first { it.direction == direction }.id
                path.add(findNode(maze, nextId))
                // Follow the corridor until a node where the player has to choose again
                while (true) {
                    val lastId = path.last().id
                    // Stops at any node that is neither a transition nor a decision with at most
                    // two exits, such as a dead or end node or a three-way decision. Transitions
                    // and two-exit decisions are walked through.
                    if (nodeType(maze, lastId) != "transition"
                        && (nodeType(maze, lastId) != "decision" || findNode(maze, lastId).option.size > 2)
                    ) {
                        break
                    }
                    // nextId was just appended, so this is the same node as path.last().
                    val nextNode = findNode(maze, nextId)
                    if (nodeType(maze, path.last().id) == "decision") {
                        // On a two-exit decision the walk goes on only when exactly one exit leads
                        // off the path and the node has no message. A message or a real choice
                        // stops the walk there.
                        val unvisitedExits = findNode(maze, path.last().id).option.filter { exit ->
                            !path.map { it.id }.contains(exit.id)
                        }
                        val singleWayOn = unvisitedExits.size == 1
                        val hasText = maze.messages[path.last().id] != null
                        if (!singleWayOn || hasText) {
                            break
                        }
                    }
                    // Takes the first exit not already on the path and ends the walk when every
                    // exit was visited, which keeps it from cycling. Example: A → B (transition) →
                    // C (transition) → D (three exits) gives path A, B, C, D.
                    nextId = nextNode.option.firstOrNull { exit ->
                        !path.map { it.id }.contains(exit.id)
                    }?.id ?: break
                    path.add(findNode(maze, nextId))
                }
                val duration = elapsedDuration()
                // These are the directions offered at the node where the walk stopped.
                val directions = findNode(maze, path.last().id).option.map { it.direction }
                MazeMovingState(image, title, path, duration, directions)
            }
            is MazeCompleted -> {
                // finishUri is handed to the completed state as its end text.
                val endText = maze.finishUri
                val duration = elapsedDuration()
                MazeCompletedState(duration, endText)
            }
            is MazeReturning -> {
                // A two-entry path from the current node straight to the start node. The images
                // are the current image, when present, followed by the avatar.
                val path = listOf(findNode(maze, puzzleOrNodeId as String), findStartNode(maze))
                val images = listOfNotNull(currentImage(), image)
                val duration = elapsedDuration()
                val directions = findNode(maze, path.last().id).option.map { it.direction }
                MazeReturningState(images, title, path, duration, directions)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Stored here and not in phaseOrMaze, because that slot holds the Maze; startMazeTimer
        // reads this slot.
        storeOrMazePhase = phase
        state.value = uiState
    }

    /**
     * Builds the zoekplaat UI state from only the puzzle and the elapsed time, records the phase
     * and publishes. It does nothing while no ZoekplaatPuzzle is loaded.
     */
    fun setZoekplaatPhase(phase: ZoekplaatPhase) {
        val puzzle = puzzleOrNodeId as ZoekplaatPuzzle? ?: return
        val uiState: ZoekplaatUiState = when (phase) {
            is ZoekplaatPlaying -> ZoekplaatPlayingState(puzzle, elapsedDuration())
            is ZoekplaatFinished -> ZoekplaatFinishedState(puzzle, elapsedDuration())
            is ZoekplaatResumePrompt -> ZoekplaatResumePromptState(puzzle, elapsedDuration())
            else -> throw NoWhenBranchMatchedException()
        }
        phaseOrMaze = phase
        state.value = uiState
    }

    /**
     * Cancels any running timer, puts the longest saying first, and stores the puzzle, flag and
     * id. With a save for gameId it shows the resume prompt; otherwise it starts playing with the
     * timer. elapsedMillis keeps its current value. It returns the shared flow so the caller sees
     * every later update.
     */
    suspend fun startEvbevan(gameId: String, puzzle: EvbevanItem, autoComplete: Boolean): MutableStateFlow<Any> {
        job?.cancel()
        var current = puzzle
        // The longest saying goes first
        val longest = current.areas.maxByOrNull { it.question.length }
        if (longest != null) {
            val others = current.areas.toMutableList()
            // remove drops only the first equal element and maxByOrNull keeps the first of equal
            // lengths, so the other areas keep their order. Example: question lengths 5, 12, 8
            // become 12, 5, 8.
            others.remove(longest)
            current = current.copy(areas = listOf(longest) + others)
        }
        puzzleOrNodeId = current
        this.autoComplete = autoComplete
        this.gameId = gameId
        // Only whether a save exists matters here; restoreProgress reads its contents.
        val saved = (storeOrMazePhase as SaveStore).loadSave(gameId, CacheCategory.EVBEVAN)
        if (saved != null) {
            // No timer runs during the prompt; restoreProgress or restart starts it.
            setEvbevanPhase(EvbevanResumePrompt)
        } else {
            setEvbevanPhase(EvbevanPlaying)
            startEvbevanTimer()
        }
        return state
    }

    /**
     * The same flow as startEvbevan for zoekplaat: the object with the longest name first, then
     * the resume prompt or playing with the timer.
     */
    suspend fun startZoekplaat(gameId: String, puzzle: ZoekplaatPuzzle, autoComplete: Boolean): MutableStateFlow<Any> {
        job?.cancel()
        var current = puzzle
        // The object with the longest name goes first
        val longest = current.objects.maxByOrNull { it.name.length }
        if (longest != null) {
            val others = current.objects.toMutableList()
            others.remove(longest)
            current = current.copy(objects = listOf(longest) + others)
        }
        puzzleOrNodeId = current
        this.autoComplete = autoComplete
        this.gameId = gameId
        // The cast holds only when the SaveStore constructor was used.
        val saved = (storeOrMazePhase as SaveStore).loadSave(gameId, CacheCategory.ZOEKPLAAT)
        if (saved != null) {
            setZoekplaatPhase(ZoekplaatResumePrompt)
        } else {
            setZoekplaatPhase(ZoekplaatPlaying)
            // The timer starts after the phase is set, because startZoekplaatTimer checks for
            // ZoekplaatPlaying.
            startZoekplaatTimer()
        }
        return state
    }

    /**
     * Starts the maze (mode 2) as its siblings start their puzzles: at its start node, the timer
     * running. Used by the maze view model.
     */
    fun startMaze(gameId: String, maze: Maze, autoComplete: Boolean): MutableStateFlow<Any> {
        job?.cancel()
        phaseOrMaze = maze
        this.autoComplete = autoComplete
        this.gameId = gameId
        // The start node becomes current before publishing, since setMazePhase(MazeAtNode) reads
        // puzzleOrNodeId.
        puzzleOrNodeId = findStartNode(maze).id
        setMazePhase(MazeAtNode)
        // Ticks only because setMazePhase has just stored MazeAtNode in the slot the timer checks.
        startMazeTimer()
        return state
    }

    /**
     * Does nothing unless autoComplete is set. It stops the timer, submits the current time and
     * publishes MazeCompleted; the last step is skipped when no Maze is loaded.
     */
    suspend fun skipToEnd() {
        if (!autoComplete) {
            return
        }
        job?.cancel()
        completionRepository.submitTime(gameId, elapsedMillis)
        setMazePhase(MazeCompleted)
    }

    /**
     * Stops the timer in every mode and then saves or clears progress for the picture games, or
     * settles the maze view.
     */
    suspend fun pause() {
        when (mode) {
            0 -> {
                val store = storeOrMazePhase as SaveStore
                job?.cancel()
                job = null
                val phase = phaseOrMaze as ZoekplaatPhase?
                if (phase is ZoekplaatPlaying) {
                    if (foundCount() != 0) {
                        val id = gameId
                        val type = CacheCategory.ZOEKPLAAT
                        val millis = elapsedMillis
                        val puzzle = puzzleOrNodeId as ZoekplaatPuzzle?
                        var foundObjects: List<HiddenObject> = emptyList()
                        // All object names in puzzle order; with no puzzle, this is the empty
                        // list.
                        val names: List<String> = if (puzzle != null) {
                            puzzle.objects.map { it.name }
                        } else {
                            foundObjects
                                .map { it.name }
                        }
                        val current = puzzleOrNodeId as ZoekplaatPuzzle?
                        if (current != null) {
                            // Stores only the objects with at least one found spot, each trimmed
                            // to its found spots. restoreProgress matches them by name and spot
                            // bounds.
                            foundObjects = current.objects
                                .filter { obj -> obj.spots.any { it.found } }
                                .map { obj -> obj.copy(spots = obj.spots.filter { it.found }) }
                        }
                        store.save(id, type, ZoekplaatSave(millis, names, foundObjects))
                    }
                } else if (phase is ZoekplaatFinished) {
                    store.clearSave(gameId, CacheCategory.ZOEKPLAAT)
                }
            }
            1 -> {
                val store = storeOrMazePhase as SaveStore
                job?.cancel()
                job = null
                val puzzle = puzzleOrNodeId as EvbevanItem?
                if (puzzle != null) {
                    val items = puzzle.areas
                    val phase = phaseOrMaze as EvbevanPhase?
                    if (phase is EvbevanPlaying) {
                        // Saves every question in order plus the subset already found, and only
                        // once at least one area is found.
                        if (foundCount() != 0) {
                            val id = gameId
                            val type = CacheCategory.EVBEVAN
                            val millis = elapsedMillis
                            val texts = items.map { it.question }
                            val foundTexts = items.filter { it.isFound }.map { it.question }
                            store.save(id, type, EvbevanSave(millis, texts, foundTexts))
                        }
                    } else if (phase is EvbevanFinished) {
                        store.clearSave(gameId, CacheCategory.EVBEVAN)
                    }
                }
            }
            else -> {
                job?.cancel()
                job = null
                // Reads the published state. When the view was moving or returning, arriveAt snaps
                // the player to the first node of that path, which republishes the matching node
                // phase.
                val current = state.value
                if (current is MazeReturningState) {
                    val path = current.path
                    arriveAt(Segment(path.first().topLeft, path.first().bottomRight))
                } else if (current is MazeMovingState) {
                    val path = current.path
                    arriveAt(Segment(path.first().topLeft, path.first().bottomRight))
                }
            }
        }
    }

    /**
     * Pause's counterpart (app.maze3's resumeSession calls it): the mode's timer runs again, each
     * timer starting only in its playing phase.
     */
    suspend fun resume() {
        when (mode) {
            // Each timer starts only in its own playing or at-node phase, so resuming a finished
            // game leaves the clock stopped.
            0 -> startZoekplaatTimer()
            1 -> startEvbevanTimer()
            else -> startMazeTimer()
        }
    }

    /**
     * Returns avatarWrong on a dead node, falling back to avatar when that is null, and returns
     * avatar elsewhere. It returns null when no maze is loaded.
     */
    fun currentImage(): String? {
        val maze = phaseOrMaze as Maze? ?: return null
        val isDead = nodeType(maze, puzzleOrNodeId as String) == "dead"
        val current = phaseOrMaze as Maze?
        val image = current?.avatar
        val deadImage = current?.avatarWrong ?: image
        if (isDead) {
            return deadImage
        }
        return image
    }

    /**
     * Closes the shared scope; every mode makes the same call.
     */
    public override fun close() {
        // 清理资源
        when (mode) {
            0 -> scope.close()
            1 -> scope.close()
            else -> scope.close()
        }
    }

    suspend fun restart() {
        // Any mode other than 0 is treated as evbevan here.
        when (mode) {
            0 -> {
                (storeOrMazePhase as SaveStore).clearSave(gameId, CacheCategory.ZOEKPLAAT)
                // The time is zeroed after the save is cleared and before publishing, so the new
                // playing state shows zero. Found flags in the puzzle are left as they are.
                elapsedMillis = 0L
                setZoekplaatPhase(ZoekplaatPlaying)
                startZoekplaatTimer()
            }
            else -> {
                (storeOrMazePhase as SaveStore).clearSave(gameId, CacheCategory.EVBEVAN)
                // The same order as the zoekplaat branch: clear the save, zero the time, publish,
                // then start the timer.
                elapsedMillis = 0L
                setEvbevanPhase(EvbevanPlaying)
                startEvbevanTimer()
            }
        }
    }

    /**
     * Handles a tap in evbevan. Without autoComplete it hit-tests the areas: a found area shows
     * its dialog again with false, an unfound area other than the selected one goes to
     * selectionHandler, and the selected area is marked found with its dialog shown with true.
     * With autoComplete every area is marked found. It then publishes playing, or stops the timer,
     * submits and finishes once all areas are found.
     */
    suspend fun onEvbevanTap(
        x: Float,
        y: Float,
        selectedText: String,
        sayingDialog: SayingDialog,
        selectionHandler: SelectionHandler
    ) {
        val puzzle = puzzleOrNodeId as EvbevanItem? ?: return
        val items = puzzle.areas
        if (!autoComplete) {
            // selectedText must equal some area's question; if none matches, the index is -1 and
            // items[-1] throws.
            val selectedIndex = items.indexOfFirst { it.question == selectedText }
            val selected = items[selectedIndex]
            // A tap counts when it lies within the item's bounds, with 1 % tolerance
            val tapped = items.firstOrNull { item ->
                val left = item.topLeft.x
                val top = item.topLeft.y
                val right = item.bottomRight.x
                val bottom = item.bottomRight.y
                // The tolerance scales with the coordinate. Example: right 0.5 accepts x up to
                // 0.505, and left 0.2 accepts x down to 0.198. Near zero it is almost nothing.
                x <= right * 0.01F + right && left - left * 0.01F <= x &&
                    (y <= 0.01F * bottom + bottom && top - top * 0.01F <= y)
            } ?: return
            val tappedIndex = items.indexOf(tapped)
            if (tapped.isFound) {
                sayingDialog.show(tapped.question, tapped.answer, false)
            } else if (tappedIndex != selectedIndex) {
                selectionHandler.select(tapped)
            } else {
                val updated = items.mapIndexed { index, item ->
                    if (index == tappedIndex) item.markFound() else item
                }
                puzzleOrNodeId = puzzle.copy(areas = updated)
                sayingDialog.show(selected.question, selected.answer, true)
            }
        } else {
            puzzleOrNodeId = puzzle.copy(areas = items.map { it.markFound() })
        }
        // Reads the slot again because the branches above may have replaced the puzzle.
        val updatedPuzzle = puzzleOrNodeId as EvbevanItem?
        if (updatedPuzzle == null) {
            setEvbevanPhase(EvbevanPlaying)
            return
        }
        if (!updatedPuzzle.areas.all { it.isFound }) {
            setEvbevanPhase(EvbevanPlaying)
            return
        }
        // Reached only when every area is found; the timer stops before the time is submitted.
        job?.cancel()
        completionRepository.submitTime(gameId, elapsedMillis)
        setEvbevanPhase(EvbevanFinished)
    }

    /**
     * Loads the saved time and progress. In mode 0 this happens only when a save exists; every
     * other mode falls to the evbevan branch, which starts playing even without a save.
     */
    suspend fun restoreProgress() {
        when (mode) {
            0 -> {
                val save = (storeOrMazePhase as SaveStore).loadSave(gameId, CacheCategory.ZOEKPLAAT) as? ZoekplaatSave
                if (save != null) {
                    elapsedMillis = save.elapsedMillis
                    val puzzle = puzzleOrNodeId as ZoekplaatPuzzle?
                    val restored: ZoekplaatPuzzle?
                    if (puzzle != null) {
                        // Rebuilds the objects in saved name order. A name missing from the puzzle
                        // becomes an object with no spots.
                        val objects = save.objectNames.map { name ->
                            val current = puzzleOrNodeId as ZoekplaatPuzzle?
                            val original = current?.objects?.firstOrNull { it.name == name }
                            val savedObject = save.foundObjects.firstOrNull { it.name == name }
                            val savedSpots: Collection<Spot> = savedObject?.spots ?: emptyList()
                            var spots: List<Spot> = emptyList()
                            if (original != null) {
                                spots = original.spots.map { spot ->
                                    val found = savedSpots.any {
                                        // A spot counts as found when a saved spot has the same
                                        // topLeft and bottomRight.
                                        it.topLeft == spot.topLeft && it.bottomRight == spot.bottomRight
                                    }
                                    spot.copy(found = found)
                                }
                            }
                            HiddenObject(name, spots)
                        }
                        restored = puzzle.copy(objects = objects)
                    } else {
                        restored = null
                    }
                    puzzleOrNodeId = restored
                    setZoekplaatPhase(ZoekplaatPlaying)
                    startZoekplaatTimer()
                }
            }
            else -> {
                val puzzle = puzzleOrNodeId as EvbevanItem? ?: return
                val save = (storeOrMazePhase as SaveStore).loadSave(gameId, CacheCategory.EVBEVAN) as? EvbevanSave
                if (save != null) {
                    elapsedMillis = save.elapsedMillis
                    val items = save.texts.map { text ->
                        val original = puzzle.areas.firstOrNull { it.question == text }
                        // A saved text that no longer matches an area gets zero bounds and an
                        // empty answer.
                        val topLeft = if (original != null) original.topLeft else Coordinate(0.0F, 0.0F)
                        val bottomRight = if (original != null) original.bottomRight else Coordinate(0.0F, 0.0F)
                        val meaning = if (original != null) original.answer else ""
                        // Found only when the matched area's question is in the saved found list.
                        val found = save.foundTexts.contains(original?.question ?: "")
                        EvbevanArea(topLeft, bottomRight, text, meaning, found)
                    }
                    puzzleOrNodeId = puzzle.copy(areas = items)
                }
                // Runs whether or not a save was loaded, so a resume prompt always ends in
                // playing.
                setEvbevanPhase(EvbevanPlaying)
                startEvbevanTimer()
            }
        }
    }

    /**
     * Starts ticking only in ZoekplaatPlaying. Each tick adds 1000 ms and republishes so the shown
     * time advances. The loop ends only through cancellation.
     */
    fun startZoekplaatTimer() {
        if (phaseOrMaze as ZoekplaatPhase? is ZoekplaatPlaying) {
            job?.cancel()
            val scope = scope
            job = scope.launch(scope.first) {
                while (true) {
                    delay(1000L)
                    elapsedMillis += 1000L
                    setZoekplaatPhase(ZoekplaatPlaying)
                }
            }
        }
    }

    /**
     * Hit-tests the tap against every spot of every object and takes the first spot that contains
     * it. Only a spot belonging to the object named objectName is marked found. A tap on another
     * object's spot changes nothing, but the state is still published.
     */
    suspend fun onZoekplaatTap(
        x: Float,
        y: Float,
        objectName: String,
        selectionHandler: SelectionHandler,
        missFeedback: MissFeedback
    ) {
        val puzzle = puzzleOrNodeId as ZoekplaatPuzzle? ?: return
        val objects = puzzle.objects
        if (!autoComplete) {
            val objectIndex = objects.indexOfFirst { it.name == objectName }
            // A tap counts when it lies within the spot's bounds, with 1 % tolerance
            val tappedSpot = objects.map { it.spots }.flatten().firstOrNull { spot ->
                val left = spot.topLeft.x
                val top = spot.topLeft.y
                val right = spot.bottomRight.x
                val bottom = spot.bottomRight.y
                x <= right * 0.01F + right && left - left * 0.01F <= x &&
                    (y <= 0.01F * bottom + bottom && top - top * 0.01F <= y)
            }
            val tappedObjectIndex = objects.indexOfFirst { obj -> obj.spots.any { it == tappedSpot } }
            if (tappedObjectIndex == objectIndex) {
                // newlyFound is false for a spot already found, so repeated taps do not select the
                // object again.
                val spotIndex = objects[objectIndex].spots.indexOfFirst { it == tappedSpot }.takeIf { it != -1 }
                val newlyFound = if (spotIndex != null) {
                    !objects[objectIndex].spots[spotIndex].found
                } else {
                    false
                }
                val updated = objects.mapIndexed { index, obj ->
                    if (index == objectIndex) {
                        val foundIndex = obj.spots.indexOfFirst { it == tappedSpot }
                        val spots = obj.spots.toMutableList()
                        // Setting found on a spot that is already found leaves it unchanged.
                        spots[foundIndex] = spots[foundIndex].copy(found = true)
                        obj.copy(spots = spots)
                    } else {
                        obj
                    }
                }
                puzzleOrNodeId = puzzle.copy(objects = updated)
                if (newlyFound) {
                    selectionHandler.select(objectName)
                }
            }
        } else {
            puzzleOrNodeId = puzzle.copy(objects = objects.map { obj ->
                obj.copy(spots = obj.spots.map { it.copy(found = true) })
            })
        }
        val updatedPuzzle = puzzleOrNodeId as ZoekplaatPuzzle?
        if (updatedPuzzle == null) {
            setZoekplaatPhase(ZoekplaatPlaying)
            return
        }
        // The game finishes only when every object reports isFound(); then the timer stops, the
        // time is submitted and the finished state is published.
        if (!updatedPuzzle.objects.all { it.isFound() }) {
            setZoekplaatPhase(ZoekplaatPlaying)
            return
        }
        job?.cancel()
        completionRepository.submitTime(gameId, elapsedMillis)
        setZoekplaatPhase(ZoekplaatFinished)
    }

    /**
     * All modes use the same millisecond conversion.
     */
    fun elapsedDuration(): Duration {
        return when (mode) {
            0 -> elapsedMillis.toDuration(DurationUnit.MILLISECONDS)
            1 -> elapsedMillis.toDuration(DurationUnit.MILLISECONDS)
            else -> elapsedMillis.toDuration(DurationUnit.MILLISECONDS)
        }
    }

    /**
     * Checks storeOrMazePhase, so the clock ticks only while at a node and not while moving or
     * returning. Each tick rebuilds the at-node state from the current node.
     */
    fun startMazeTimer() {
        if (storeOrMazePhase as MazePhase? is MazeAtNode) {
            job?.cancel()
            val scope = scope
            job = scope.launch(scope.first) {
                while (true) {
                    delay(1000L)
                    elapsedMillis += 1000L
                    setMazePhase(MazeAtNode)
                }
            }
        }
    }

    /**
     * Ticks only in EvbevanPlaying, adding 1000 ms and republishing per tick; the phase set at
     * construction lets this check pass before any puzzle loads.
     */
    fun startEvbevanTimer() {
        if (phaseOrMaze as EvbevanPhase? is EvbevanPlaying) {
            job?.cancel()
            val scope = scope
            job = scope.launch(scope.first) {
                while (true) {
                    delay(1000L)
                    elapsedMillis += 1000L
                    setEvbevanPhase(EvbevanPlaying)
                }
            }
        }
    }

    /**
     * In mode 0 it counts objects whose isFound() holds; other modes count areas flagged isFound.
     * It returns 0 when no puzzle of the expected type is loaded.
     */
    fun foundCount(): Int {
        when (mode) {
            0 -> {
                val puzzle = puzzleOrNodeId as ZoekplaatPuzzle?
                if (puzzle != null) {
                    val objects = puzzle.objects
                    if (objects != null) {
                        return objects.filter { it.isFound() }.size
                    }
                }
                return 0
            }
            else -> {
                val puzzle = puzzleOrNodeId as EvbevanItem?
                if (puzzle != null) {
                    val items = puzzle.areas
                    if (items != null) {
                        return items.filter { it.isFound }.size
                    }
                }
                return 0
            }
        }
    }

    /**
     * Constructor for the maze, mode 2. The phase slot starts as MazeAtNode, so startMazeTimer's
     * check passes. puzzleOrNodeId stays empty and phaseOrMaze null until startMaze loads a maze.
     */
    constructor(completionRepository: PuzzleEventSource, scope: ClosableScope) {
        mode = 2
        this.completionRepository = completionRepository
        this.scope = scope
        storeOrMazePhase = MazeAtNode
        state = MutableStateFlow<Any>(MazeLoading)
        gameId = ""
        puzzleOrNodeId = ""
    }
}
