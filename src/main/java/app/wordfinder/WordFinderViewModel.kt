/*
 * Runs a word-search puzzle. It holds the letter grid and the words to find, turns finger taps
 * into a straight-line selection, checks that selection against the words, and emits each change
 * as a GameState through a StateFlow. loadPuzzle must run first, because publishState emits
 * nothing until a puzzle and a non-empty grid are set. A save leads to Ready, and from there
 * loadSearchResults resumes it or search discards it; both move to Idle, the in-play phase. In
 * Idle a coroutine ticks the timer each second while selectLetter and checkCompletion share the
 * drag fields.
 */
package app.wordfinder

import android.graphics.Color
import category.CacheCategory
import ui.text.ClosableScope
import app.database.PuzzleEventSource
import app.game.SaveStore
import game.state2.AskUserInput
import game.state2.Finished
import game.state2.GameState
import game.Initial
import app.game.Idle
import game.state2.Playing
import app.game.Ready
import app.game.Solved
import game.state2.WordfinderItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.info.Direction
import puzzle.Cell
import puzzle.Puzzle
import saved.SavedGame
import util.MediaCommand
import app.game.GamePhase
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Keeps all game state in mutable fields that selectLetter, checkCompletion and the timer
 * coroutine read and write; close shuts the scope the timer is launched in.
 */
class WordFinderViewModel(
    val repository: PuzzleEventSource,
    val wordSource: SaveStore,
    val scope: ClosableScope,
) : AutoCloseable {
    /**
     * Whole milliseconds of elapsedTime, handed to waitForSync once every word is found.
     */
    val elapsedMillis: Long get() = elapsedTime.toLong(DurationUnit.MILLISECONDS)
    var currentPuzzle: Puzzle? = null
    var solved = false
    var elapsedTime: Duration = Duration.ZERO
    var puzzleId: String = ""
    /**
     * Grid position as (row, column) where the drag began, null with no drag; dragEnd and
     * dragDirection are set together by selectLetter, and checkCompletion clears all three.
     */
    var dragStart: Pair<Int, Int>? = null
    var dragEnd: Pair<Int, Int>? = null
    var dragDirection: Direction? = null
    /**
     * Memo for selectionPath, reused while cachedStart and cachedEnd equal the current drag ends.
     */
    var pathCache: List<Pair<Int, Int>>? = null
    var cachedStart: Pair<Int, Int>? = null
    var cachedEnd: Pair<Int, Int>? = null
    /**
     * Index in cells of the next word to find after a new find; the next Idle publish reads and
     * clears it, so it reaches at most one Playing state.
     */
    var completedThisMove: Int? = null
    var loadingJob: Job? = null

    /**
     * Last phase actually published; selectLetter accepts taps and the timer loop runs only while
     * it is Idle.
     */
    var uiState: GamePhase = Idle
    val _uiState = MutableStateFlow<GameState>(Initial)
    /**
     * Letter grid, indexed [row][column].
     */
    var searchStrings: List<List<String>> = listOf()
    /**
     * Words to find, each with start row and column, direction and found flag; their order sets
     * each word's highlight color and completedThisMove.
     */
    var cells: List<Cell> = listOf()

    /**
     * Cancels any running timer and clears the drag and path cache before the save is looked up,
     * so no selection carries over into the first state of the new puzzle.
     */
    suspend fun loadPuzzle(id: String, puzzle: Puzzle, isSolved: Boolean): StateFlow<GameState> {
        loadingJob?.cancel()
        searchStrings = puzzle.words
        cells = puzzle.cells
        // Colors are reshuffled on each load, so a word can get a different highlight each time; a
        // null list stays null.
        val shuffledColors = puzzle.colors?.let { it.shuffled() }
        currentPuzzle = Puzzle(puzzle.id, puzzle.words, puzzle.cells, puzzle.background, puzzle.resource, shuffledColors, puzzle.instructions)
        solved = isSolved
        elapsedTime = Duration.ZERO
        puzzleId = id
        dragDirection = null
        dragStart = null
        cachedStart = null
        cachedEnd = null
        pathCache = null
        dragEnd = null
        val existing = wordSource.loadSave(id, CacheCategory.WORDFINDER)
        // With a save the player gets Ready (AskUserInput) and no timer runs until search or
        // loadSearchResults; without one, play starts at zero.
        if (existing != null) {
            publishState(Ready)
        } else {
            publishState(Idle)
            ensureLoading()
        }
        return _uiState
    }

    /**
     * Turns the letters the finger moves onto into the drag: the first letter starts it; a later
     * letter in line with the start (same row, column or diagonal) ends it there, and one out of
     * line leaves it as it was. Letters are taken only while the puzzle is played.
     */
    fun selectLetter(row: Int, column: Int) {
        if (uiState !is Idle) return
        val start = dragStart
        if (start == null) {
            dragStart = row to column
            dragEnd = null
            dragDirection = null
        } else if (start == row to column) {
            dragEnd = null
            dragDirection = null
        } else {
            val rows = row - start.first
            val columns = column - start.second
            // Example: from start (2,3), (5,6) differs by 3 and 3, a diagonal, so it becomes the
            // end with SOUTH_EAST; (4,6) differs by 2 and 3 and is ignored without republishing.
            if (rows != 0 && columns != 0 && abs(rows) != abs(columns)) return
            dragEnd = row to column
            dragDirection = directionBetween(start.first, start.second, row, column)
        }
        // Republishes the current phase so the grid shows the new selection.
        publishState(uiState)
    }

    suspend fun checkCompletion() {
        if (solved) {
            publishState(Solved)
            return
        }

        val before = cells.filter { it.found }
        // With no drag it returns without publishing anything.
        val start = dragStart ?: return
        val end = dragEnd

        if (end != null) {
            // A word may be dragged from either end: a match must start at the drag start running
            // fwd, or at the drag end running bwd.
            val fwd = directionBetween(start.first, start.second, end.first, end.second)
            val bwd = directionBetween(end.first, end.second, start.first, start.second)

            val matches = cells.filter {
                (it.col == start.second && it.row == start.first && it.direction == fwd) ||
                        (it.col == end.second && it.row == end.first && it.direction == bwd)
            }

            // Letters along the path are compared, after normalizeWord, with the word read
            // forwards or backwards; words already found are dropped so a find counts once.
            val confirmed = matches.filter { ci ->
                val expected = normalizeWord(ci.word)
                val selected = normalizeWord(selectionPath.joinToString("") { searchStrings[it.first][it.second] })
                expected == selected || expected.reversed() == selected
            }.filter { !it.found }

            cells = cells.map { ci -> if (confirmed.contains(ci)) ci.markFound() else ci }
        }

        // The drag is cleared whether or not a word matched.
        dragStart = null
        dragEnd = null
        dragDirection = null
        val after = cells.filter { it.found }

        if (before.size != after.size) {
            val newCell = cells.filter { it.found }.firstOrNull { it !in before }
            if (newCell != null) {
                // Example: after-flags [T,F,T,T,F] with the new find at index 2 scan from 2 and
                // give 4; with [T,F,T,T,T] nothing unfound follows, so the scan restarts at 0 and
                // gives 1; with none unfound it is null.
                val idx = cells.indexOf(newCell)
                // First word still to find from the newly found one onwards, else from the start
                completedThisMove = cells.subList(idx, cells.size).indexOfFirst { !it.found }
                    .takeIf { it != -1 }
                    ?.let { idx + it }
                    ?: cells.indexOfFirst { !it.found }.takeIf { it != -1 }
            }
        }

        // Idle is the in-play state, so the timer keeps running.
        if (cells.any { !it.found }) {
            publishState(Idle)
            return
        }

        // Waits on the repository with the puzzle id and elapsed milliseconds, then publishes
        // Solved, which ends the timer loop.
        repository.waitForSync(puzzleId, elapsedMillis)
        publishState(Solved)
    }

    /**
     * Drops the saved progress and starts play with the grid, found flags and time as they stand.
     */
    suspend fun search() {
        wordSource.clearSave(puzzleId, CacheCategory.WORDFINDER)
        publishState(Idle)
        ensureLoading()
    }

    /**
     * Restores time, letter grid and found words from the save; each saved word marks every cell
     * with exactly that text. If the save is not a SavedGame, play starts from the current state.
     */
    suspend fun loadSearchResults() {
        val data = wordSource.loadSave(puzzleId, CacheCategory.WORDFINDER)
        if (data is SavedGame) {
            elapsedTime = data.elapsed
            searchStrings = MediaCommand.mutableCopy(data.words)
            for (found in data.found) {
                cells = cells.map { ci ->
                    if (ci.word == found) ci.markFound() else ci
                }
            }
        }
        publishState(Idle)
        ensureLoading()
    }

    /**
     * Does nothing unless the phase is already Idle, so it must follow a publishState(Idle) that
     * succeeded.
     */
    fun ensureLoading() {
        if (uiState is Idle) {
            loadingJob?.cancel()
            // The previous ticker is cancelled so only one loop advances the timer. The loop ends
            // once uiState leaves Idle.
            loadingJob = scope.launch(scope.first) {
                // Advance the play timer while the puzzle is being played
                while (uiState is Idle) {
                    delay(1.seconds)
                    elapsedTime += 1.seconds
                    // Each tick republishes Idle, which also consumes completedThisMove.
                    publishState(uiState)
                }
            }
        }
    }

    /**
     * Marks each letter on selectionPath as selected; the path is read per letter but comes from
     * its cache after the first read.
     */
    fun buildCellGrid(wordFinderStrings: List<List<String>>): ArrayList<ArrayList<WordfinderItem>> {
        return wordFinderStrings.mapIndexed { row, strings ->
            strings.mapIndexed { column, letter ->
                val path = selectionPath
                WordfinderItem(letter, path.any { it.first == row && it.second == column }, false, null)
            }
        } as ArrayList<ArrayList<WordfinderItem>>
    }

    fun applyHighlights(list: ArrayList<ArrayList<WordfinderItem>>): ArrayList<ArrayList<WordfinderItem>> {
        val cellsCopy = MediaCommand.mutableCopy(list)
        val completedCells = cells.filter { it.found }
        val colors = currentPuzzle?.colors

        for (cell in completedCells) {
            // Only letters and digits are counted, so "Ice-cream" covers 8 grid cells; the word
            // must fit inside the grid from its start.
            val wordLength = normalizeWord(cell.word).length
            val idx = cells.indexOf(cell)
            for (i in 0 until wordLength) {
                val row = cell.row + cell.direction.deltaY * i
                val col = cell.col + cell.direction.deltaX * i
                // Colors cycle by the word's index in cells: with 6 colors, the word at index 8
                // takes color 2; with no color list the background stays null.
                val color = colors?.get(idx % colors.size)?.let(Color::parseColor)
                cellsCopy[row][col] = cellsCopy[row][col].copy(isCompleted = true, backgroundColor = color)
            }
        }
        return cellsCopy
    }

    val selectionPath: List<Pair<Int, Int>>
        get() {
            // Empty with no drag; only the start cell with no end or no direction.
            val start = dragStart ?: return emptyList()
            val end = dragEnd ?: return listOf(start)
            val startRow = start.first
            val startCol = start.second
            val endRow = end.first
            val endCol = end.second

            val cached = pathCache
            if (cachedStart == dragStart && cachedEnd == dragEnd && cached != null) return cached

            val dir = dragDirection ?: return listOf(startRow to startCol)
            val path = mutableListOf(startRow to startCol)
            var rowOffset = 0
            var colOffset = 0
            // Steps one direction delta at a time and stops only on landing exactly on the end,
            // which holds because selectLetter takes only in-line ends and sets the direction from
            // directionBetween.
            while (startRow + rowOffset != endRow || startCol + colOffset != endCol) {
                rowOffset += dir.deltaY
                colOffset += dir.deltaX
                path += startRow + rowOffset to startCol + colOffset
            }
            cachedStart = dragStart
            cachedEnd = dragEnd
            pathCache = path
            return path
        }

    /**
     * Returns before changing uiState if no puzzle is loaded or the grid is empty.
     */
    fun publishState(phase: GamePhase) {
        val puzzle = currentPuzzle ?: return
        val strings = searchStrings.ifEmpty { return }
        val state = when (phase) {
            is Solved -> Finished(elapsedTime, puzzle.resource)

            is Ready -> {
                val cells = applyHighlights(buildCellGrid(strings))
                val words = this.cells.map { it.word to it.found }
                AskUserInput(cells, words, elapsedTime, puzzle.background)
            }

            is Idle -> {
                val cells = applyHighlights(buildCellGrid(strings))
                val words = this.cells.map { it.word to it.found }
                val done = completedThisMove
                completedThisMove = null
                Playing(cells, words, done, elapsedTime, puzzle.background, puzzle)
            }
        }

        // uiState changes only here; once it leaves Idle the timer loop stops at its next check,
        // which comes before each delay.
        uiState = phase
        _uiState.value = state
    }

    override fun close() {
        scope.close()
    }

    companion object {
        /**
         * Example: "Ice-Cream 2" becomes "icecream2".
         */
        fun normalizeWord(word: String) = word.uppercase().filter { it.isLetterOrDigit() }.lowercase()

        /**
         * Does not check alignment: a diagonal is assumed when row and column both differ. (5,2)
         * to (3,4) gives NORTH_EAST, and identical points give SOUTH.
         */
        fun directionBetween(r1: Int, c1: Int, r2: Int, c2: Int): Direction = when {
            c1 == c2 -> if (r1 > r2) Direction.NORTH else Direction.SOUTH
            r1 == r2 -> if (c1 > c2) Direction.WEST else Direction.EAST
            r1 > r2 -> if (c1 > c2) Direction.NORTH_WEST else Direction.NORTH_EAST
            c1 > c2 -> Direction.SOUTH_WEST
            else -> Direction.SOUTH_EAST
        }

    }
}
