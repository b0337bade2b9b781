/*
 * Builds a random filled grid, turns it into a puzzle of given and player cells, and publishes the
 * game as a flow of screens. generatePuzzle resets all state and must run first, because
 * updateState publishes nothing until puzzleInfo is set. enterNumber, loadPuzzle and reloadPuzzle
 * change cells and then call updateState, which maps a phase to a screen and records it in state2.
 * While the phase is Idle, a one-second timer job adds to elapsedMillis and republishes the
 * current phase. Solving the grid cancels the timer and submits the time.
 */
package app.sudoku

import app.database.PuzzleEventSource
import ui.text.ClosableScope
import app.game.AskUserInput
import app.game.CellValue
import app.game.Finished
import app.game.GameScreen
import app.game.GivenItem
import app.game.Idle
import app.game.Initial
import app.game.Playing
import app.game.Ready
import app.game.Solved
import app.game.UserInputItem
import app.game.GamePhase
import app.game.SaveStore
import app.animation3.SavedGame
import app.backgrounds.SuduckuItem
import category.CacheCategory
import app.settings.GameSettings
import app.util2.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.math.floor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SudokuViewModel(
    internal val puzzleSource: PuzzleEventSource,
    internal val repository: SaveStore,
    private val coroutineScope: ClosableScope,
) : AutoCloseable {

    /**
     * Flow returned by generatePuzzle. It starts as Initial and only updateState writes to it.
     */
    private val state = MutableStateFlow<GameScreen>(Initial)

    internal var cells = ArrayList<ArrayList<CellValue>>()
    internal var elapsedMillis = 0L
    private var settings: GameSettings? = null
    private var puzzleInfo: SuduckuItem? = null
    private var fillAll = false
    internal var puzzleKey = ""
    /**
     * Zero-based index into the image list; the digit it stands for is selectedIndex + 1.
     */
    private var selectedIndex = 0
    internal var generateJob: Job? = null
    /**
     * Last phase passed to updateState; startTimer launches only while this is Idle.
     */
    internal var state2 = Idle as GamePhase

    suspend fun generatePuzzle(
        key: String,
        info: SuduckuItem,
        settings: GameSettings,
        fillAll: Boolean,
        startEmpty: Boolean
    ): MutableStateFlow<GameScreen> {
        this.puzzleInfo = info
        this.fillAll = fillAll
        // Stops any running timer before the counters are reset.
        generateJob?.cancel()
        elapsedMillis = 0L
        selectedIndex = 0
        state2 = Idle
        this.settings = settings
        puzzleKey = key

        val gridSize = settings.gridSize
        val boxSize = settings.boxSize

        // Fill a grid with random digits, starting over whenever a cell has no digit left
        while (true) {
            val tempGrid = Array(gridSize) { IntArray(gridSize) }
            var solvedGrid: Array<IntArray>? = tempGrid
            outer@ for (i in 0 until gridSize) {
                for (j in 0 until gridSize) {
                    // A digit is free where the usedDigits entry at digit - 1 is false. When every
                    // entry is true the cell is stuck, and the whole grid is drawn again from
                    // scratch.
                    val availableNumbers = ViewUtils.usedDigits(tempGrid, i, j, boxSize, gridSize).let {
                        val usedNumbers = it.filter { used -> used }
                        if (usedNumbers.size == gridSize) null else it
                    }
                    val number = availableNumbers?.let {
                        var num: Int
                        do {
                            // Draws slots in 0 until gridSize until it hits a free one; this ends
                            // because the check above guarantees at least one free slot.
                            num = floor(Math.random() * gridSize).toInt()
                        } while (it[num])
                        num + 1
                    }
                    if (number == null) {
                        solvedGrid = null
                        break@outer
                    }
                    tempGrid[i][j] = number
                }
            }

            // solvedGrid is null only when the fill broke off, in which case the loop repeats.
            if (solvedGrid != null) {
                val grid = ArrayList(solvedGrid.map { row ->
                    ArrayList(row.map { value ->
                        GivenItem(value)
                    })
                })

                val newGrid = ArrayList<ArrayList<CellValue>>()

                // This fixed layout ignores the random grid. Each row reads 1 to gridSize as
                // givens, and only the last two cells of the bottom row are player cells. With
                // gridSize 9 those are UserInputItem(8, null) and UserInputItem(9, 8).
                if (startEmpty) {
                    for (row in 0 until gridSize) {
                        val newRow = ArrayList<CellValue>()
                        for (col in 0 until gridSize) {
                            newRow.add(
                                if (col >= gridSize - 2 && row == gridSize - 1) {
                                    UserInputItem(
                                        col + 1,
                                        if (col == gridSize - 1) col else null
                                    )
                                } else {
                                    GivenItem(col + 1)
                                }
                            )
                        }
                        newGrid.add(newRow)
                    }
                } else {
                    for (row in 0 until gridSize) {
                        val newRow = ArrayList<CellValue>()
                        for (col in 0 until gridSize) {
                            newRow.add(
                                if (Math.random() < 0.5f) {
                                    UserInputItem(
                                        ((grid[row][col]) as GivenItem).value,
                                        null
                                    )
                                } else {
                                    grid[row][col]
                                }
                            )
                        }
                        newGrid.add(newRow)
                    }
                }

                cells = newGrid
                advanceSelection()

                // If a save exists, the phase becomes Ready, which shows AskUserInput and leaves
                // the timer stopped until loadPuzzle or reloadPuzzle starts it.
                val savedGame = repository.loadSave(key, CacheCategory.SUDUCKU)
                if (savedGame != null) {
                    updateState(Ready)
                } else {
                    updateState(Idle)
                    startTimer()
                }
                break
            }
        }

        return state
    }

    suspend fun enterNumber(row: Int, col: Int, value: Int) {
        // fillAll ignores row, col and value and writes each player cell's own value as its input.
        // Givens are passed 0, which updateCellValue ignores.
        if (fillAll) {
            for (i in cells.indices) {
                for (j in 0 until cells[0].size) {
                    val cell = cells[i][j]
                    updateCellValue(cells, i, j, if (cell is UserInputItem) cell.value else 0)
                }
            }
        } else {
            val cell = cells[row][col]
            updateCellValue(
                cells, row, col, if (cell is UserInputItem) {
                    // Entering the digit a player cell already holds clears it to null, so
                    // repeating an entry undoes it.
                    value.takeIf { cell.inputValue != it }
                } else {
                    value
                }
            )
        }

        val currentSettings = settings
        if (currentSettings != null) {
            // Givens contribute their value and player cells their input, so any empty player cell
            // leaves a null and the grid counts as incomplete.
            val rows = cells.map { line ->
                line.map {
                    if (it is UserInputItem) it.inputValue else it.value
                }
            }
            val gridSize = currentSettings.gridSize
            val boxSize = currentSettings.boxSize
            val flatGrid = rows.flatten()
            var isComplete = flatGrid.all { it != null }

            if (isComplete) {
                search@ for (i in rows.indices) {
                    for (j in 0 until rows.first().size) {
                        // Nulls are already ruled out here. For every cell, all of its usedDigits
                        // entries must be true; the first cell that fails ends the scan.
                        val filled = rows.map { line -> line.map { it ?: 0 }.toIntArray() }
                        val checks = ViewUtils.usedDigits(filled.toTypedArray(), i, j, boxSize, gridSize).asList()
                        if (!checks.all { it }) {
                            isComplete = false
                            break@search
                        }
                    }
                }
            }

            if (isComplete) {
                generateJob?.cancel()
                puzzleSource.submitTime(puzzleKey, elapsedMillis)
                updateState(Solved)
                return
            }
        }

        advanceSelection()
        updateState(Idle)
    }

    suspend fun loadPuzzle() {
        // A save that is missing or is not a SavedGame leaves the generated cells and time as they
        // are. A found save replaces both, and each row is copied into a new list.
        val saved = repository.loadSave(puzzleKey, CacheCategory.SUDUCKU) as? SavedGame
        if (saved != null) {
            elapsedMillis = saved.elapsed.inWholeMilliseconds
            cells = ArrayList(saved.cells.map { ArrayList(it) })
        }
        updateState(Idle)
        startTimer()
    }

    suspend fun reloadPuzzle() {
        // Drops the save and keeps the grid that generatePuzzle built.
        repository.clearSave(puzzleKey, CacheCategory.SUDUCKU)
        updateState(Idle)
        startTimer()
    }

    fun startTimer() {
        // This guard keeps the timer off in Ready and Solved. The cancel stops a second call from
        // running two tickers.
        if (state2 is Idle) {
            generateJob?.cancel()
            generateJob = coroutineScope.launch(coroutineScope.first) {
                while (true) {
                    delay(1000L)
                    elapsedMillis += 1000L
                    // Republishing the same phase refreshes the elapsed time shown on screen.
                    updateState(state2)
                }
            }
        }
    }

    // Moves the selection past digits that are already placed everywhere
    fun advanceSelection() {
        // Walks forward from selectedIndex to the first index whose digit is not placed, wrapping
        // at gridSize + 1 (or 6 without settings). Example with gridSize 9: from 2, with digits 3
        // and 4 placed and 5 not, it visits 2, 3, 4 and stops at 4. If every digit is placed, the
        // walk returns to the start.
        if (cells.isNotEmpty() && (selectedIndex + 1).isNumberPlaced(cells)) {
            val start = selectedIndex
            var index = start
            do {
                val next = index + 1
                if (!next.isNumberPlaced(cells)) break
                index = next % (settings?.let { it.gridSize + 1 } ?: 6)
            } while (index != start)
            selectedIndex = index
        }
    }

    fun elapsedTime(): Duration = elapsedMillis.toDuration(DurationUnit.MILLISECONDS)

    override fun close() {
        coroutineScope.close()
    }

    private fun updateState(newState: GamePhase) {
        // Until generatePuzzle sets puzzleInfo, this returns without publishing anything or
        // changing state2.
        val info = puzzleInfo ?: return
        val screen = when (newState) {
            is Ready -> {
                // Each image pairs with digit index + 1. The triple holds whether that digit is
                // placed, whether it is selected, and the image.
                AskUserInput(
                    elapsedMillis.toDuration(DurationUnit.MILLISECONDS),
                    info.background,
                    cells,
                    ArrayList(info.images.mapIndexed { index, image ->
                        Triple((index + 1).isNumberPlaced(cells), index == selectedIndex, image)
                    })
                )
            }
            is Idle -> {
                Playing(
                    cells,
                    ArrayList(info.images.mapIndexed { index, image ->
                        Triple((index + 1).isNumberPlaced(cells), index == selectedIndex, image)
                    }),
                    elapsedMillis.toDuration(DurationUnit.MILLISECONDS),
                    info.background,
                    info
                )
            }
            is Solved -> Finished(
                elapsedMillis.toDuration(DurationUnit.MILLISECONDS),
                info.endImage
            )
        }
        // state2 keeps the phase so that each timer tick can republish it.
        state2 = newState
        state.value = screen
    }

    companion object {
        // True when every cell showing this digit holds it correctly
        fun Int.isNumberPlaced(list: ArrayList<ArrayList<CellValue>>): Boolean {
            val digit = this
            // Player cells match when either their value or their input is the digit. Example for
            // digit 4: a player cell with value 4 and no input, or one with value 7 and input 4,
            // makes the result false. A digit with no matching cell counts as placed.
            val matches = list.flatten().filter {
                (it is UserInputItem && (it.value == digit || it.inputValue == digit)) ||
                        (it is GivenItem && it.value == digit)
            }.map {
                (it is UserInputItem && (it.value == it.inputValue)) || it is GivenItem
            }
            return if (matches.isEmpty()) true else matches.all { it }
        }

        /**
         * Replaces a player cell in place with a new one that keeps its value and takes the new
         * input; given cells stay unchanged.
         */
        fun updateCellValue(lists: ArrayList<ArrayList<CellValue>>, row: Int, col: Int, inputValue: Int?) {
            val cell = lists[row][col]
            if (cell is UserInputItem) {
                lists[row][col] = UserInputItem(cell.value, inputValue)
            }
        }
    }
}
