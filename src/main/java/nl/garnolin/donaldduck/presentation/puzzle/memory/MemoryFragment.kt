package nl.garnolin.donaldduck.presentation.puzzle.memory

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.memory.MemoryBindingFunction
import app.memory.MemoryViewModel
import app.memory.ToInstructionsPopupArgs
import app.norsalor.HiltFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.load
import memorystate.MemoryBoardState
import memorystate.MemoryEmptyState
import memorystate.MemoryErrorState
import memorystate.MemoryResultState
import memorystate.MemoryUiState
import nl.garnolin.donaldduck.presentation.R
import timing.puzzleTime
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

/**
 * The memory puzzle's screen, the start destination of MemoryActivity's graph
 * (res/xml/navigation_memory_puzzle). Its callers are the graph, app.memory.ScreenSupplier and the
 * Hilt base's kind 10 (MemoryComponent). It shows what its view model and binding give it: the board (a card tapped is turned by the game), the moves
 * and the time; once solved, the victory; the puzzle's instructions in their popup; the timer
 * stopped while the screen is paused (the view model observes its lifecycle).
 */
class MemoryFragment : HiltFragment(R.layout.fragment_memory, 10) {

    private val binding by viewBinding(MemoryBindingFunction.BINDING)

    val viewModel: MemoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewModel.uiState.observe(viewLifecycleOwner, ::handleState)
        viewModel.navigator.liveData.observe(viewLifecycleOwner) { (title, text) ->
            if (title != null || text != null) {
                findNavController().navigate(ToInstructionsPopupArgs(PopupItem(getString(R.string.title_instructions), title, text)))
            }
        }
        binding.closeButton.setOnClickListener { requireActivity().finish() }
    }

    private fun handleState(state: MemoryUiState) {
        binding.loadingBar.isVisible = state == MemoryEmptyState
        when (state) {
            is MemoryBoardState -> {
                state.background?.let { binding.boardBackground.load(it) }
                binding.board.bind(state.pieces, { _, _ -> }, {}) { row, column -> viewModel.timer.flip(row, column) }
                binding.pairsFound.text = state.moves.value
                binding.timerLabel.isVisible = viewModel.hasTimer
                binding.timerLabel.text = requireContext().puzzleTime(state.duration)
            }
            is MemoryResultState -> {
                binding.victoryView.isVisible = true
                binding.victoryView.showVictory(state.title.resolve(requireContext()), state.subtitle.resolve(requireContext()), state.resource)
            }
            MemoryEmptyState -> {}
            is MemoryErrorState -> binding.errorView.isVisible = true
        }
    }
}
