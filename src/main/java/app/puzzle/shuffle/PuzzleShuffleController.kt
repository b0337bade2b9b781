/*
 * Runs a sliding-tile puzzle. create cuts a bitmap into a grid with one empty cell, repeated
 * shuffleStep calls slide random neighbours into that cell, and a timed solving phase then counts
 * the player's moves until the grid is back in order. saveIfSolved is the driver the caller
 * invokes after each change. While shuffling, it either takes another step or switches to Solving
 * and starts the timer. While solving, it checks for the sorted layout and finishes. The mutable
 * fields are shared state, and each state change made through setState maps the internal GameState
 * to the ShuffleUiState published on stateFlow.
 */
package app.puzzle.shuffle

import android.graphics.Bitmap
import app.database.PuzzleEventSource
import app.game.model.Direction
import app.game.model.Finished
import app.game.model.Idle
import app.game.model.Initial
import app.game.model.Loading
import app.game.model.Piece
import app.game.model.Playing
import app.game.model.Ready
import app.game.model.ShuffleUiState
import app.game.model.Shuffling
import app.game.model.ShufflingMove
import app.game.model.Solving
import app.util3.GameState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import puzzle.PuzzleDifficulty
import puzzle.PuzzleSize
import ui.shuffle.ShuffleItem
import ui.text.ClosableScope

class PuzzleShuffleController(
    val repository: PuzzleEventSource,
    val scope: ClosableScope,
) : AutoCloseable {

    /**
     * Counts moves only while state is Solving, so shuffle moves never add to it.
     */
    var moveCount = 0
    /**
     * Elapsed solving time in milliseconds, advanced by the timer in launchSolve and passed to the
     * repository once the puzzle is solved.
     */
    var seed: Long = 0
    var puzzleId: String? = null

    var job: Job? = null

    /**
     * These stay -1 until create sets them.
     */
    var rowCount: Int = -1
    var columnCount: Int = -1
    var shuffleTotal = -1
    var isHardMode = false
    var config: ShuffleItem? = null
    val stateFlow = MutableStateFlow<ShuffleUiState>(Initial(null))
    /**
     * The JVM name stops the generated setter from clashing with the setState(GameState) method,
     * which has the same signature.
     */
    @set:JvmName("assignState")
    var state: GameState = app.game.model.Empty

    /**
     * The grid is row-major and null marks the empty cell; in the solved layout a piece's id is
     * row * columnCount + column.
     */
    var grid: List<List<Piece?>> = emptyList()

    /**
     * Cuts [bitmap] into the tiles of [size] (3 by 3 when none is chosen) and lays them out solved,
     * ready to be shuffled: the empty cell first, then the tiles by id in reading order. The
     * shuffle makes one move per tile on EASY, two on MEDIUM, four on HARD.
     */
    fun create(bitmap: Bitmap, info: ShuffleItem, difficulty: PuzzleDifficulty, size: PuzzleSize?) {
        job?.cancel()
        job = null
        val columns = size?.width ?: 3
        val rows = size?.height ?: 3
        config = info
        puzzleId = info.id
        rowCount = rows
        columnCount = columns
        // For example, a 4-wide, 3-high grid on MEDIUM gives 3 * 4 * 2 = 24 shuffle moves.
        shuffleTotal = rows * columns * when (difficulty) {
            PuzzleDifficulty.EASY -> 1
            PuzzleDifficulty.MEDIUM -> 2
            PuzzleDifficulty.HARD -> 4
        }
        moveCount = 0
        seed = 0
        // This is integer division: a 1000-pixel-wide bitmap in 3 columns gives 333-pixel tiles,
        // so the last pixel column is left out.
        val tileWidth = bitmap.width / columns
        val tileHeight = bitmap.height / rows
        grid = List(rows) { row ->
            List(columns) { column ->
                val id = row * columns + column
                if (id == 0) null
                else Piece(id, Bitmap.createBitmap(bitmap, column * tileWidth, row * tileHeight, tileWidth, tileHeight))
            }
        }
        setState(app.game.model.Empty)
    }

    fun moveTile(idMove: Int, direction: Direction) {
        // offset returns the column delta first, then the row delta.
        val (deltaCol, deltaRow) = direction.offset()

        // The counter goes up before the piece is looked up, so it counts even when idMove is not
        // in the grid.
        if (state is Solving)
            moveCount++

        grid.withIndex().firstNotNullOfOrNull { (i, cols) -> cols.indexOfFirst { it?.id == idMove }.takeIf { it >= 0 }?.let { i to it } }?.let { (row, col) ->
            val destRow = row + deltaRow
            val destCol = col + deltaCol
            val temp = grid[row][col]

            // Builds a new grid instead of mutating the old one: the source cell becomes empty and
            // the destination receives the piece. An unknown id leaves both grid and state
            // untouched.
            grid = grid.mapIndexed { i, cols ->
                cols.mapIndexed { j, value ->
                    when {
                        i == row && j == col -> null
                        i == destRow && j == destCol -> temp
                        else -> value
                    }
                }
            }
            // Re-emits the current state so the UI receives the new grid.
            setState(state)
        }
    }

    suspend fun saveIfSolved(onFinish: () -> Unit) {
        when (state) {
            is ShufflingMove -> {
                val shuffle = state as ShufflingMove
                // In hard mode, shuffling stops after the first counted move.
                if (shuffle.shuffledAmount == shuffleTotal || (isHardMode && shuffle.shuffledAmount == 1)) {
                    setState(Solving)
                    launchSolve()
                } else {
                    shuffleStep()
                }
            }
            Solving -> {
                setState(Solving)
                // Solved when the pieces are already in sorted order
                val hasFinishedPuzzle = grid.flatten().sortedWith(compareBy { it?.id }) == grid.flatten()
                if (hasFinishedPuzzle) {
                    job?.cancel()
                    // Suspends until the repository has taken the puzzle id and elapsed time,
                    // before the callback runs and Finished is emitted.
                    repository.waitForSync(puzzleId, seed)
                    onFinish.invoke()
                    setState(Idle)
                }
            }
            else -> {}
        }
    }

    fun shuffleStep() {
        val moveState = (state as? ShufflingMove)
        if (moveState == null) {
            // The first call only starts the count. The -1 matches no tile id, since ids start at
            // 1.
            setState(ShufflingMove(-1, 0))
            return
        }
        val previousId = moveState.previousMovedPiece
        val previousSize = moveState.shuffledAmount
        val (totalRows, totalColumns) = rowCount to columnCount
        val isHardMode = isHardMode
        grid.withIndex()
            .firstNotNullOfOrNull { (row, cols) ->
                cols.withIndex().firstNotNullOfOrNull { (col, px) ->
                    if (px == null) row to col else null
                }
            }?.let { (row, col) ->
                var tile: Int?
                var move: Direction
                // Pick a neighbour of the empty cell other than the piece moved last
                do {
                    // In hard mode, an empty cell outside the first column always picks its left
                    // neighbour.
                    move = if (isHardMode && col > 0) Direction.LEFT else Direction.entries.toTypedArray().random()
                    val (deltaCol, deltaRow) = move.offset()
                    val idRow = row + deltaRow
                    val idCol = col + deltaCol
                    // An off-grid neighbour gives null and the loop draws again; for example, an
                    // empty cell at row 0, column 0 can only use DOWN or RIGHT.
                    tile = if (idRow in 0 until totalRows && idCol in 0 until totalColumns)
                        grid[idRow][idCol]?.id
                    else
                        null

                    // The neighbour slides back towards the empty cell
                    move = when (move) {
                        Direction.UP -> Direction.DOWN
                        Direction.DOWN -> Direction.UP
                        Direction.LEFT -> Direction.RIGHT
                        Direction.RIGHT -> Direction.LEFT
                    }
                } while (tile == null || tile == previousId);

                val nextValue = ShufflingMove(tile!!, previousSize + 1)
                // Assigned directly rather than through setState, so nothing is emitted before the
                // grid changes. moveTile's setState(state) then emits Shuffling with the moved
                // grid, and moveCount is untouched because the state is not Solving.
                state = nextValue
                moveTile(tile, move)
            }
    }

    fun launchSolve() {
        if (state is Solving) {
            // Any earlier timer is cancelled, so only one job counts the solving time (seed, in
            // milliseconds) and re-emits the state each second.
            job?.cancel()
            job = scope.launch(scope.first) {
                while (true) {
                    delay(1000L)
                    seed += 1000L
                    setState(state)
                }
            }
        }
    }

    override fun close() {
        scope.close()
    }

    fun setState(newState: GameState) {
        state = newState
        // Loading becomes Initial, Empty becomes Ready, ShufflingMove becomes Shuffling and
        // Solving becomes Playing. Every other state, such as Idle, becomes Finished with the move
        // count, time and end image.
        stateFlow.value = when (newState) {
            is Loading -> Initial(config)
            app.game.model.Empty -> Ready(grid)
            is ShufflingMove -> Shuffling(grid)
            is Solving -> Playing(grid, moveCount, seed)
            else -> Finished(moveCount, seed, config?.endImage)
        }
    }

}
