/*
 * Runs the shuffle puzzle screen. It observes the PuzzleViewModel's state, completion, title, size
 * and difficulty streams to redraw the board and buttons, and turns clicks and board gestures into
 * view model calls. The board, as PuzzleController, asks canMove before a slide and then calls
 * moveTile. Both map a touch direction to a game Direction the same way and read or change
 * viewModel.gameState. A fragment result under PUZZLE_FRAGMENT refetches the puzzle when its
 * boolean is true.
 */
package nl.garnolin.donaldduck.presentation.puzzle.shuffle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.norsalor.HiltFragment
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentPuzzleBinding
import app.game.model.ShuffleUiState as PuzzleViewState
import app.game.model.Direction
import app.game.model.Solving
import puzzle.PuzzleController
import results.listenForResult
import app.puzzle4.PuzzleViewModel
import app.puzzle4.PuzzleFragmentCallback
import app.puzzle4.PuzzleClickListener
import nl.garnolin.donaldduck.domain.info.Direction as TouchDirection
import app.ui.findIndexOfItem
import app.dispatch3.DispatchLambda
import ui.callback.dispatch.SwitchedFunctionAdapter
import viewbinding.viewModelProvider

/**
 * The Fragment for playing the shuffle Puzzle game
 */
class PuzzleFragment : HiltFragment(R.layout.fragment_puzzle, 14), PuzzleController {

    /**
     * The JVM getter is named getViewModel, so non-Kotlin callers reach it by that name.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: PuzzleViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(viewModel) {
            uiState.observe(viewLifecycleOwner, ::handleState)
            // binding is nullable, so an update that arrives with no view bound is dropped.
            puzzleCompleted.observe(viewLifecycleOwner) { completed -> binding?.board?.setCompleted(completed) }
            // The difficulty button shows the difficulty's title (PuzzleFragmentCallback kind 3).
            titleLiveData.observe(viewLifecycleOwner, PuzzleFragmentCallback(this@PuzzleFragment, 3)::invoke)
            // The grid size chosen is marked on its button (PuzzleFragmentCallback kind 1).
            sizeLiveData.observe(viewLifecycleOwner, PuzzleFragmentCallback(this@PuzzleFragment, 1)::invoke)
            // The difficulties posted (PuzzleClickListener kind 0) open the difficulty view
            // (adapter kind 9).
            counter.observe(viewLifecycleOwner, SwitchedFunctionAdapter(1, this@PuzzleFragment, PuzzleFragment::class.java,
                "openDifficultyModal", "openDifficultyModal(Ldifficultymodal/DifficultyModal;)V", 0, 9)::invoke)
            // Runs on every view creation, not only the first.
            fetchForCurrentDifficulty()
        }
        // The view model pauses and resumes the game's timer with the screen.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // Set up click listeners for the puzzle buttons
        binding?.apply {
            closeButton.setOnClickListener(PuzzleClickListener(this@PuzzleFragment, 1))
            reshuffle.setOnClickListener { shufflePuzzle() }
            // The difficulties to choose from (PuzzleClickListener kind 0).
            difficultyButton.setOnClickListener(PuzzleClickListener(this@PuzzleFragment, 0))
            // The three grid sizes (PuzzleClickListener kinds 3, 4 and 5).
            gridThree.setOnClickListener(PuzzleClickListener(this@PuzzleFragment, 3))
            gridFour.setOnClickListener(PuzzleClickListener(this@PuzzleFragment, 4))
            gridFive.setOnClickListener(PuzzleClickListener(this@PuzzleFragment, 5))
        }
    }

    private fun handleState(state: PuzzleViewState) {
        binding?.board?.render(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same key names both the fragment result and the boolean inside its bundle. A missing
        // boolean reads as false, so nothing is refetched.
        val requestKey = "PUZZLE_FRAGMENT"
        val onResult = { result: Boolean ->
            if (result) {
                viewModel.fetchForCurrentDifficulty()
            }
        }
        listenForResult(this, requestKey) { _, bundle ->
            onResult(bundle.getBoolean(requestKey))
            // The difficulty chosen in the difficulty view is set (PuzzleFragmentCallback kind 0), the
            // view's result handed on as the evbevan screen hands on its own (DispatchLambda kind 10).
            DispatchLambda(requestKey, PuzzleFragmentCallback(this, 0), 10)(requestKey, bundle)
        }
    }

    override fun moveTile(currentTappedTilePosition: Int, touchDirection: TouchDirection) {
        // EAST maps to LEFT, WEST to RIGHT and NORTH to UP, and any other touch direction maps to
        // DOWN. canMove uses the same table, so the move it allows is the move made here.
        val direction = when (touchDirection) {
            TouchDirection.EAST -> Direction.LEFT
            TouchDirection.WEST -> Direction.RIGHT
            TouchDirection.NORTH -> Direction.UP
            else -> Direction.DOWN
        }

        viewModel.gameState.moveTile(currentTappedTilePosition, direction)
    }

    override fun shufflePuzzle() {
        with(viewModel) {
            // Runs in the view model's scope on its dispatcher, so the shuffle step happens off
            // the click handler and outlives the view.
            viewModelScope.launch(dispatcher) {
                gameState.shuffleStep()
            }
        }
    }

    override fun canMove(currentTappedTilePosition: Int, touchDirection: TouchDirection): Boolean {
        val direction = when (touchDirection) {
            TouchDirection.EAST -> Direction.LEFT
            TouchDirection.WEST -> Direction.RIGHT
            TouchDirection.NORTH -> Direction.UP
            else -> Direction.DOWN
        }

        // A move is allowed only while the game is Solving, the tapped tile is found and non-null,
        // and the target cell is inside the grid and empty. Example: a tile at index (1, 2) with
        // an offset of (0, 1) gives targetCol 1 + 1 = 2 and targetRow 2 + 0 = 2. On a 3 by 3 grid
        // this passes both bounds checks, provided cell [2][2] is null.
        with(viewModel) {
            if (gameState.state == Solving) {
                val gridSize = gameState.grid.size
                val rowSize = gameState.grid.first().size
                findIndexOfItem(currentTappedTilePosition, gameState.grid)?.let { indexOfTappedTile ->
                    val offset = direction.offset()
                    // The offset's parts are crossed: its second part shifts the first index and
                    // its first part shifts the second.
                    val targetCol = indexOfTappedTile.first + offset.second
                    val targetRow = indexOfTappedTile.second + offset.first
                    if (targetCol in 0..<gridSize &&
                        targetRow in 0..<rowSize
                    ) {
                        if (gameState.grid[indexOfTappedTile.first][indexOfTappedTile.second] != null &&
                            gameState.grid[targetCol][targetRow] == null
                        ) {

                            // The target must also fall below rowCount and columnCount, not only
                            // inside the grid arrays.
                            if (targetCol in 0..<gameState.rowCount &&
                                targetRow in 0..<gameState.columnCount
                            ) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    val binding: FragmentPuzzleBinding? by viewModelProvider(FragmentPuzzleBinding::bind)

    /**
     * A tile's slide ended (the board's animation listener): the game goes on.
     */
    fun onPieceAnimationFinished() = viewModel.onPieceMoved()
}
