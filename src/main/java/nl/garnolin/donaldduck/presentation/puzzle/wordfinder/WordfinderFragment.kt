package nl.garnolin.donaldduck.presentation.puzzle.wordfinder

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.base.WordfinderViewItem
import app.norsalor.HiltFragment
import app.ui.DateTimeUtils
import app.wordfinder2.WordSearchViewModel
import app.wordfinder2.WordfinderActionInvoker
import app.wordfinder2.WordfinderActions
import app.wordfinder2.WordfinderDialogClickListener
import app.wordfinder2.WordfinderFragmentActions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import binding.TextOption
import by.kirich1409.viewbindingdelegate.viewBinding
import game.state2.AskUserInput
import game.state2.Finished
import game.state2.Playing
import game.state2.WordfinderItem
import kotlin.time.Duration
import kotlin.time.DurationUnit
import lettergrid.WordfinderCharGridAdapter
import nl.garnolin.donaldduck.presentation.databinding.FragmentWordfinderBinding
import ui.text.ColorResource
import ui.text.ColorValue
import ui.wordfinder.WordFinderTouchListener
import view.theme.WordfinderInputHandler
import viewpager.PagerTextOptionAdapter
import nl.garnolin.donaldduck.presentation.R

class WordfinderFragment : HiltFragment(R.layout.fragment_wordfinder, 4) {

    val binding by viewBinding(FragmentWordfinderBinding::bind)

    val viewModel: WordSearchViewModel by viewModels()

    /**
     * Lazy, so each adapter is created once per fragment and reused if the view is recreated.
     */
    val pagerAdapter by lazy { PagerTextOptionAdapter() }
    private val gridAdapter by lazy { WordfinderCharGridAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            uiState.observe(viewLifecycleOwner, ::handleState)
            mediaSession.liveData.observe(viewLifecycleOwner, ::handleConnectivity)
            bindEvents(viewModel)
            counter.observe(viewLifecycleOwner, ::onCounterClicked)
        }
        // The view model pauses and resumes the game with the screen (its timer, its saved progress).
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        binding?.apply {
            pager.adapter = pagerAdapter
            // A tap on the word shown opens the item picker.
            pagerAdapter.onTextClick = WordfinderFragmentActions(this@WordfinderFragment, 0)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.pagerClick(position)
                }
            })
            grid.adapter = gridAdapter
            // Moves the pager one page back; the button only changes the current item.
            previousButton.setOnClickListener { pager.currentItem-- }
            nextButton.setOnClickListener { pager.currentItem++ }
            closeButton.setOnClickListener { viewModel.close() }
        }
    }

    /**
     * The result listener is registered in onCreate, so it exists once per fragment instance
     * rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle is ignored; any result for this key only shows the timer.
        val onTimerResult: (Bundle) -> Unit = { viewModel.showTimer() }
        // only react to results sent for this fragment's request key
        setFragmentResultListener("WORDFINDER_FRAGMENT") { requestKey, bundle ->
            if (requestKey == "WORDFINDER_FRAGMENT") onTimerResult(bundle)
        }
    }

    // The cell colours: the word's own colour, else yellow while selected, else white; the
    // instructions and the item picker open through WordfinderActions.

    /** The game as it stands: the letter grid, the words (struck through once found), the time; solved, the end. */
    private fun handleState(state: Any?) {
        val binding = binding ?: return
        // A saved game on record: asked whether to continue it or start again.
        if (state is AskUserInput) {
            MaterialAlertDialogBuilder(requireContext(), R.style.DuckAlertDialog_Destructive)
                .setCancelable(false)
                .setTitle(R.string.puzzle_continue_popup_title)
                .setMessage(R.string.puzzle_continue_popup_subtitle)
                .setPositiveButton(R.string.puzzle_continue_popup_positive_button, WordfinderDialogClickListener(this, 0))
                .setIcon(R.drawable.ic_retry)
                .setNegativeButton(R.string.puzzle_continue_popup_negative_button, WordfinderDialogClickListener(this, 1))
                .show()
        }
        when (state) {
            is Playing -> {
                show(binding, state.board, state.words, state.time)
                state.index?.let { binding.pager.currentItem = it }
            }
            is AskUserInput -> show(binding, state.board, state.words, state.time)
            is Finished -> {
                binding.victoryView.isVisible = true
                binding.victoryView.showVictory(null, null, state.resource)
            }
        }
    }

    private fun show(binding: FragmentWordfinderBinding, board: List<List<WordfinderItem>>, words: List<Pair<String, Boolean>>, time: Duration) {
        val columns = board.firstOrNull()?.size ?: return
        if ((binding.grid.layoutManager as? GridLayoutManager)?.spanCount != columns) {
            binding.grid.layoutManager = WordfinderGridLayoutManager(requireContext(), columns, binding)
        }
        gridAdapter.submitList(board.flatten().mapIndexed { index, cell ->
            val color = cell.backgroundColor?.let(::ColorValue)
                ?: ColorResource(if (cell.isSelected) R.color.duck_yellow else R.color.white)
            WordfinderViewItem(index, cell.letter, cell.isSelected, cell.isCompleted, color)
        })
        pagerAdapter.submitList(words.map { TextOption(it.first, it.second) })
        val millis = if (viewModel.hasTimer) time.toLong(DurationUnit.MILLISECONDS) else 0L
        binding.timerLabel.text = "%d:%02d".format(DateTimeUtils.getMinutesPart(millis), DateTimeUtils.getSecondsPart(millis))
    }

    /** The puzzle's instructions (title and text), opened in the instructions popup when there are any. */
    private fun handleConnectivity(instructions: Pair<String?, String?>) = WordfinderActions(this)(instructions)

    /** A drag on the grid selects letters; lifting the finger checks the word. */
    private fun bindEvents(viewModel: WordSearchViewModel) {
        val binding = binding ?: return
        binding.grid.addOnItemTouchListener(WordFinderTouchListener(requireContext(), WordfinderInputHandler(binding.grid, viewModel::updatePuzzleState, WordfinderActionInvoker(viewModel))))
    }

    /** The words to pick from, opened in the item picker. */
    private fun onCounterClicked(options: Any?) = WordfinderActions(this)(options)
}
