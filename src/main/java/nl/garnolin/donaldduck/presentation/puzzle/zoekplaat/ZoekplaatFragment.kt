package nl.garnolin.donaldduck.presentation.puzzle.zoekplaat

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.canvas.Coordinate
import app.canvas.DuckRect
import app.norsalor.HiltFragment
import binding.TextOption
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentGezegdenplaatBinding
import app.di.zoekplaat.ZoekplaatUiEvents
import app.dispatch3.DispatchLambda
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import app.di.zoekplaat.ZoekplaatDialogClickListener
import app.di.zoekplaat.ZoekplaatViewModel
import feedback.MissFeedback
import handlers.SelectionHandler
import kotlin.time.Duration
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import timing.puzzleTime
import zoekplaat.ZoekplaatPuzzle
import app.playback6.AskUserInput
import app.playback6.Finished
import app.playback6.PlaybackEvent
import app.playback6.Playing

class ZoekplaatFragment : HiltFragment(R.layout.fragment_evbevan, 6) {

    val binding by viewBinding(FragmentGezegdenplaatBinding::bind)
    val viewModel: ZoekplaatViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            state.observe(viewLifecycleOwner, ::handleState)
            dispatcher.liveData.observe(viewLifecycleOwner, ZoekplaatUiEvents(this@ZoekplaatFragment, 1)::invoke)
        }
        // The view model pauses and resumes the game with the screen (its timer, its saved progress).
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding?.apply {
            evbevan.onClickListener = ::onShowPercentagesClick
            // A tap on the object's name opens the item picker.
            evbevan.onTextClickListener = ::showTextDialog
            closeButton.setOnClickListener { viewModel.close() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle is unused; a result under this key only shows the timer.
        val onTimerResult: (Bundle) -> Unit = { viewModel.showTimer() }
        // only react to results sent for this fragment's request key
        setFragmentResultListener("ZOEKPLAAT_FRAGMENT") { requestKey, bundle ->
            if (requestKey == "ZOEKPLAAT_FRAGMENT") onTimerResult(bundle)
            // The object picked is shown (ZoekplaatUiEvents kind 0), the picker's result handed on
            // as the evbevan screen hands on its own (DispatchLambda kind 10).
            DispatchLambda("ZOEKPLAAT_FRAGMENT", ZoekplaatUiEvents(this, 0), 10)(requestKey, bundle)
        }
    }

    // What the game's states give (app.playback6: the puzzle with the objects found so far and the time; solved; a
    // saved game to go on with or restart).

    private var shown: Pair<String, ZoekplaatPuzzle>? = null

    /** Shows the game as it stands. */
    private fun handleState(state: PlaybackEvent) {
        val binding = binding ?: return
        when (state) {
            is Playing -> {
                show(binding, state.metadata)
                showTime(binding, state.time)
            }
            is Finished -> {
                show(binding, state.metadata)
                showTime(binding, state.time)
                binding.victoryView.isVisible = true
                binding.victoryView.showVictory(null, null, null)
            }
            is AskUserInput -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.puzzle_continue_popup_subtitle)
                .setPositiveButton(R.string.puzzle_continue_popup_positive_button, ZoekplaatDialogClickListener(this, 0))
                .setNegativeButton(R.string.puzzle_continue_popup_negative_button, ZoekplaatDialogClickListener(this, 1))
                .show()
        }
    }

    /** The picture with the spots found marked, and the objects to look for (struck through once found). */
    private fun show(binding: FragmentGezegdenplaatBinding, puzzle: ZoekplaatPuzzle) {
        val url = viewModel.imageUrl ?: return
        if (shown == url to puzzle) return
        shown = url to puzzle
        val found = puzzle.objects.flatMap { it.spots }.filter { it.found }
            .map { DuckRect(Coordinate(it.topLeft.x, it.topLeft.y), Coordinate(it.bottomRight.x, it.bottomRight.y)) }
        binding.evbevan.loadItems(url, ArrayList(found), ArrayList(puzzle.objects.map { TextOption(it.name, it.isFound()) }))
    }

    /** The objects to pick from (the one shown picked, the found ones struck through), opened in the item picker. */
    private fun showTextDialog() {
        val current = binding?.evbevan?.getCurrentItemText()
        val objects = shown?.second?.objects ?: return
        ZoekplaatUiEvents(this, 2)(objects.map { FilteringOption(it.name, it.name, it.name == current, false, it.isFound()) })
    }

    private fun showTime(binding: FragmentGezegdenplaatBinding, duration: Duration) {
        binding.timerLabel.isVisible = viewModel.hasTimer
        binding.timerLabel.text = requireContext().puzzleTime(duration)
    }

    /**
     * A tap on the picture (as a fraction of it) looks for the object the pager shows there, as the
     * tap handler does (PuzzlePercentagesHandler kind 0: nothing without an object).
     */
    private fun onShowPercentagesClick(viewPoint: PointF, imagePoint: PointF, percentages: PointF, zoom: Float, unused: Float?) {
        val name = binding?.evbevan?.getCurrentItemText() ?: return
        viewModel.viewModelScope.launch(viewModel.coroutineDispatcher) {
            viewModel.game.onZoekplaatTap(percentages.x, percentages.y, name, SelectionHandler {}, MissFeedback {})
        }
    }
}
