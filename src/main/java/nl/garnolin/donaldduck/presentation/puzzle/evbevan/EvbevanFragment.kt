/*
 * Runs the evbevan picture puzzle screen: a picture with areas to find, a list of text options, a
 * timer and a prompt to continue or restart a saved game. onCreate registers a fragment result
 * listener. onViewCreated observes three view model streams: uiState goes into handleState, and
 * the event source and completion state go into PuzzleEventHandler. It then adds the view model as
 * a lifecycle observer and wires the picture's listeners. handleState redraws the picture only
 * when the EvbevanItem changes, but updates the timer on every Playing or Finished state.
 */
package nl.garnolin.donaldduck.presentation.puzzle.evbevan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.args.ClickHandler
import app.dispatch3.DispatchLambda
import app.di.zoekplaat.PuzzleFragmentProvider
import producers.FactoryProducer
import sayings.PuzzleViewModelProvider
import app.canvas.Coordinate
import app.canvas.DuckRect
import binding.TextOption
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentGezegdenplaatBinding
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import evbevan.EvbevanItem
import events2.AskUserInput
import events2.Finished
import events2.Playing
import kotlin.time.Duration
import lifecycle.StateCollector
import listeners.TextClickListener
import nl.garnolin.donaldduck.presentation.R
import timing.puzzleTime
import app.di.zoekplaat.PuzzlePercentagesHandler
import sayings.PuzzleEventHandler
import app.reader.navigation.PuzzleViewModel

@Suppress("UNCHECKED_CAST")
public class EvbevanFragment :
    HiltFragment(R.layout.fragment_evbevan, 7) {

    public val binding: FragmentGezegdenplaatBinding? by viewBinding(FragmentGezegdenplaatBinding::bind)

    /**
     * Kept as a ViewModelLazy rather than a delegate, so getViewModel() reads value, creating the
     * view model on the first call.
     */
    private val viewModel: ViewModelLazy<PuzzleViewModel> = run {
        val fragmentProvider = PuzzleFragmentProvider(4, this)
        // The owner is resolved once and shared by the store, factory and extras producers.
        val ownerProducer = lazy(
            LazyThreadSafetyMode.NONE,
            PuzzleFragmentProvider(5, fragmentProvider) as () -> ViewModelStoreOwner,
        )
        ViewModelLazy(
            PuzzleViewModel::class,
            PuzzleViewModelProvider(ownerProducer, 0) as () -> ViewModelStore,
            FactoryProducer(this, ownerProducer, 16) as () -> ViewModelProvider.Factory,
            PuzzleViewModelProvider(ownerProducer, 1) as () -> CreationExtras,
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate against the fragment's own lifecycle, so it is added once per
        // fragment rather than once per view; results under the key "EVBEVAN_FRAGMENT" reach
        // PuzzleEventHandler.
        setFragmentResultListener(
            "EVBEVAN_FRAGMENT",
            DispatchLambda(
                "EVBEVAN_FRAGMENT",
                PuzzleEventHandler(this, 4),
                10,
            ) as (String, Bundle) -> Unit,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = getViewModel()
        vm.uiState.observe(
            viewLifecycleOwner,
            CallbackObserver({ handleState(it) }, 15),
        )
        vm.puzzleEventSource.liveData.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 1), 15),
        )
        vm.completionState.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 3), 15),
        )
        StateCollector.collect(vm)
        // The view model pauses and resumes the game with the screen (its timer, its saved progress).
        viewLifecycleOwner.lifecycle.addObserver(vm)
        val binding = this.binding
        if (binding != null) {
            // Both picture listeners capture this binding, so they belong to the current view
            // only.
            binding.evbevan.onClickListener = PuzzlePercentagesHandler(binding, this, 1)
            binding.evbevan.onTextClickListener = TextClickListener(binding, this, 23)
            binding.closeButton.setOnClickListener(ClickHandler(10, this))
        }
    }

    public fun getViewModel(): PuzzleViewModel {
        return viewModel.value
    }

    // What the game's states give (events2: the picture with the sayings found and the time; solved; a
    // saved game to go on with or restart).

    private var shown: EvbevanItem? = null

    /**
     * The open continue-or-restart dialog, if any; it is null when none is showing.
     */
    private var dialog: AlertDialog? = null

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was shown over.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /** Shows the game as it stands. */
    private fun handleState(state: Any?) {
        val binding = binding ?: return
        // Playing and Finished are drawn alike; any other value, including null, changes nothing.
        when (state) {
            is Playing -> {
                show(binding, state.metadata)
                showTime(binding, state.time)
            }
            is Finished -> {
                show(binding, state.metadata)
                showTime(binding, state.time)
            }
            is AskUserInput -> {
                // A repeated AskUserInput first closes the open dialog, so dialogs never stack.
                dialog?.dismiss()
                dialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.puzzle_continue_popup_subtitle)
                    .setPositiveButton(R.string.puzzle_continue_popup_positive_button) { _, _ -> getViewModel().continueGame() }
                    .setNegativeButton(R.string.puzzle_continue_popup_negative_button) { _, _ -> getViewModel().restartGame() }
                    .show()
            }
        }
    }

    /** The picture with the sayings found marked, and the sayings to look for (struck through once found). */
    private fun show(binding: FragmentGezegdenplaatBinding, puzzle: EvbevanItem) {
        // Skips the redraw when the item equals the last one shown, so a state that only advances
        // the time updates just the timer.
        if (shown == puzzle) return
        shown = puzzle
        // Only found areas become rectangles, while every area becomes a text option; e.g. areas
        // that are found, not found, found give two rectangles and three options, with the first
        // and third flagged.
        val found = puzzle.areas.filter { it.isFound }
            .map { DuckRect(Coordinate(it.topLeft.x, it.topLeft.y), Coordinate(it.bottomRight.x, it.bottomRight.y)) }
        // Both lists are passed as new ArrayList copies.
        binding.evbevan.loadItems(puzzle.uri, ArrayList(found), ArrayList(puzzle.areas.map { TextOption(it.question, it.isFound) }))
    }

    private fun showTime(binding: FragmentGezegdenplaatBinding, duration: Duration) {
        // timerEnabled only controls visibility; the text is set either way.
        binding.timerLabel.isVisible = getViewModel().timerEnabled
        binding.timerLabel.text = requireContext().puzzleTime(duration)
    }
}
