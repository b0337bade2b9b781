/*
 * Renders the puzzle from the view model's LiveData. Each screen state either draws the board, the
 * piece list and the time, asks once whether to continue a saved game, or shows the victory view
 * with the final time. Loading, connectivity and timer visibility each toggle their own views.
 * Board cells become board items whose images come from the state's pieces, indexed by cell value.
 * The last state is kept so that choosing a piece redraws the board with that piece selected.
 */
package nl.garnolin.donaldduck.presentation.puzzle.suducku

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.game.AskUserInput
import app.game.CellValue
import app.game.Finished
import app.game.GameScreen
import app.game.GivenItem
import app.game.Playing
import app.game.UserInputItem
import app.items.GeneratedItem
import app.items.UserItem
import app.norsalor.HiltFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import items.BoardItem
import items.BoardMode
import databinding.FragmentSuduckuBinding
import presentation.suducku.FragmentHolder as SuduckuListener
import presentation.suducku.SuduckuViewModel
import presentation.suducku.SuduckuDialogClickListener
import presentation.suducku.SuduckuClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.garnolin.donaldduck.presentation.R
import timing.puzzleTime
import resourceoptions.ResourceItem

class SuduckuFragment : HiltFragment(R.layout.fragment_suducku, 2) {

    @get:JvmName("getBinding21")
    internal val binding by viewBinding(FragmentSuduckuBinding::bind)
    @get:JvmName("getViewModel")
    internal val viewModel: SuduckuViewModel by viewModels()
    private val listener = SuduckuListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            uiState.observe(viewLifecycleOwner, ::handleState)
            loadingState.observe(viewLifecycleOwner, ::handleLoadingState)
            connectivity.state.observe(viewLifecycleOwner, ::handleConnectivity)
            // The puzzle's instructions open in their popup (SuduckuClickHandler kind 1).
            game.puzzleSource.liveData.observe(viewLifecycleOwner, SuduckuClickHandler(this@SuduckuFragment, 1)::invoke)
            bindEvents(viewModel)
        }
        // The view model pauses and resumes the game with the screen (its timer, its saved progress).
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding?.apply {
            timerSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.showTimer(isChecked) }
            closeButton.setOnClickListener { viewModel.close() }
        }
    }

    // The members below serve the calls above and the board view's (SuduckuPuzzleBoardView.setData,
    // FragmentHolder).

    /** The piece chosen in the options list (its image), or null for the game's own choice. */
    private var selectedResource: String? = null
    /**
     * The latest screen state. It is compared before each update so the continue prompt shows once
     * per entry into AskUserInput, and selectResource replays it.
     */
    private var lastState: GameScreen? = null

    /**
     * Redraws with the given piece marked selected by replaying the last state; before any state
     * arrives, it only stores the choice for the first draw.
     */
    fun selectResource(resource: String) {
        selectedResource = resource
        lastState?.let(::handleState)
    }

    /** The game's screen: the board and its pieces while played, the end picture and time when solved. */
    private fun handleState(state: GameScreen) {
        // A saved game on record: asked once, as the game enters it, whether to continue it or start again.
        if (state is AskUserInput && lastState !is AskUserInput) showContinuePrompt()
        // Stored before the binding check, so a state that arrives while no view is bound is still
        // replayed by a later selectResource.
        lastState = state
        val binding = binding ?: return
        when (state) {
            is Playing -> showBoard(state.board, state.pieces, state.background)
            is AskUserInput -> showBoard(state.board, state.pieces, state.background)
            is Finished -> {
                binding.victoryView.visibility = View.VISIBLE
                binding.timeText.text = requireContext().puzzleTime(state.time)
            }
        }
        // Only Playing and AskUserInput carry a running time here; for Finished, time is null and
        // the text set above stays.
        val time = (state as? Playing)?.time ?: (state as? AskUserInput)?.time
        if (time != null) binding.timeText.text = requireContext().puzzleTime(time)
    }

    private fun showContinuePrompt() {
        MaterialAlertDialogBuilder(requireContext(), R.style.DuckAlertDialog_Destructive)
            .setCancelable(false)
            .setTitle(R.string.puzzle_continue_popup_title)
            .setMessage(R.string.puzzle_continue_popup_subtitle)
            .setPositiveButton(R.string.puzzle_continue_popup_positive_button, SuduckuDialogClickListener(0, this))
            .setIcon(R.drawable.ic_retry)
            .setNegativeButton(R.string.puzzle_continue_popup_negative_button, SuduckuDialogClickListener(1, this))
            .show()
    }

    /**
     * Item ids run row by row as row * size + col, so a 9-row board puts row 2, col 3 at id 21.
     * The selected piece is selectedResource, else the first piece whose second flag is true. The
     * mode is the BoardMode whose size equals the row count, and first throws if none matches.
     */
    private fun showBoard(board: List<List<CellValue>>, pieces: List<Triple<Boolean, Boolean, Any?>>, background: String?) {
        // Each piece's third component must be a String image; a cell value v shows images[v - 1].
        val images = pieces.map { it.third as String }
        val size = board.size
        val items = ArrayList(board.mapIndexed { row, cells ->
            cells.mapIndexed { col, cell -> boardItem(cell, row * size + col, images) }
        })
        val selected = selectedResource ?: pieces.firstOrNull { it.second }?.third as String?
        val resources = ArrayList(pieces.map { (placed, _, image) -> ResourceItem(image as String, image == selected, placed) })
        binding?.boardView?.setData(items, BoardMode.values().first { it.size == size }, listener, resources, background ?: "")
    }

    /**
     * Given cells become generated items and filled user cells become user items; anything else,
     * including a user cell with no input, becomes an empty cell.
     */
    private fun boardItem(cell: CellValue, id: Int, images: List<String>): BoardItem = when {
        cell is GivenItem -> GeneratedItem(images[cell.value - 1], id, cell.value)
        // A user's entry carries a flag telling whether it matches the cell's answer: input 4 on a
        // cell whose value is 4 gives true.
        cell is UserInputItem && cell.inputValue != null -> {
            val input = cell.inputValue!!
            UserItem(id, input, images[input - 1], input == cell.value)
        }
        else -> EmptyCell(id)
    }

    /** A cell still to fill. */
    private data class EmptyCell(private val cellId: Int) : BoardItem() {
        override fun getId(): Int = cellId
    }

    private fun handleLoadingState(loading: Boolean) {
        binding?.loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun handleConnectivity(connected: Boolean) {
        binding?.offlineView?.visibility = if (connected) View.GONE else View.VISIBLE
    }

    private fun bindEvents(viewModel: SuduckuViewModel) {
        // Shows or hides the time text and keeps the switch's checked state equal to the view
        // model's value.
        viewModel.timerShown.observe(viewLifecycleOwner) { shown ->
            binding?.timeText?.visibility = if (shown) View.VISIBLE else View.GONE
            binding?.timerSwitch?.isChecked = shown
        }
    }
}
