/*
 * Shows the spot-the-differences game: the drawing pair, the found count, an optional timer and,
 * once finished, the end drawing with victory texts. onViewCreated feeds the view model's state
 * LiveData into handleState and its settings stream into DifferencesEventHandler, and adds the
 * view model as a lifecycle observer. It then wires the close button and the click and touch
 * listeners of both images. handleState switches the loading, error and content views by state
 * type. It keeps the last drawn drawing and rectangles in `shown`, so repeated Playing states only
 * refresh the count and the time.
 */
package nl.garnolin.donaldduck.presentation.puzzle.differences

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.args.ClickHandler
import fragments.DifferencesViewModelProvider
import producers.DifferencesFragmentProvider
import producers.FactoryProducer
import app.binding.FragmentDifferencesBinding
import app.canvas.Coordinate
import app.canvas.DuckRect
import app.comic.model.SimpleClickArea
import app.di.differences.DifferencesBindingInflater
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.time.Duration
import lifecycle.StateCollector
import nl.garnolin.donaldduck.presentation.R
import timing.puzzleTime
import app.di.differences.DifferencesClickHandler
import app.di.differences.DifferencesEventHandler
import app.di.differences.DifferencesViewModel
import playstate.Error
import playstate.Finished
import playstate.PlayState
import playstate.Playing

@Suppress("UNCHECKED_CAST")
public class DifferencesFragment :
    HiltFragment(R.layout.fragment_differences, 5) {

    /**
     * Nullable because the view may be gone; handleState returns early and the other uses skip
     * their work when it is null.
     */
    public val binding: FragmentDifferencesBinding? by viewBinding(DifferencesBindingInflater)

    val viewModel: DifferencesViewModel by run {
        // One lazily resolved owner feeds the store, factory and extras producers, so all three
        // see the same owner.
        val ownerProducer = lazy(
            LazyThreadSafetyMode.NONE,
            DifferencesFragmentProvider(29, DifferencesFragmentProvider(28, this)) as () -> ViewModelStoreOwner,
        )
        ViewModelLazy(
            DifferencesViewModel::class,
            DifferencesViewModelProvider(24, ownerProducer) as () -> ViewModelStore,
            FactoryProducer(this, ownerProducer, 13) as () -> ViewModelProvider.Factory,
            DifferencesViewModelProvider(25, ownerProducer) as () -> CreationExtras,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = viewModel
        // Each value is cast to PlayState, so any other type posted there throws
        // ClassCastException.
        vm.state.observe(viewLifecycleOwner, CallbackObserver({ handleState(it as PlayState) }, 11))
        vm.settings.liveData.observe(
            viewLifecycleOwner,
            CallbackObserver(DifferencesEventHandler(this, 0), 11),
        )
        StateCollector.collect(vm)
        // The view model pauses and resumes the game's timer with the screen.
        viewLifecycleOwner.lifecycle.addObserver(vm)
        val binding = this.binding
        if (binding != null) {
            binding.closeButton.setOnClickListener(ClickHandler(8, this))
            binding.bottomImage.onClickListener = DifferencesClickHandler(this)
        }
        // Called whether or not the binding exists; its safe calls make it a no-op without a view.
        bindTouchListeners()
    }

    public fun bindTouchListeners() {
        binding?.topImage?.onTouchPositionEvent = DifferencesEventHandler(this, 1)
        binding?.bottomImage?.onTouchPositionEvent = DifferencesEventHandler(this, 2)
    }

    // What the states given show (playstate: the drawings with the differences found so far, the count and the time;
    // once all are found, the end drawing and the victory texts; an error).

    private var shown: Pair<String, List<DuckRect>>? = null

    /** Shows the game as it stands. */
    private fun handleState(state: PlayState) {
        val binding = binding ?: return
        // Only the Idle object shows the loading bar; a state that is none of Idle, Error, Playing
        // or Finished hides all three views.
        binding.loadingBar.isVisible = state == PlayState.Idle
        binding.errorView.isVisible = state is Error
        binding.content.isVisible = state is Playing || state is Finished
        when (state) {
            is Playing -> {
                // The check uses Pair and List equality, so the redraw is skipped only when the
                // drawable string and every DuckRect compare equal; e.g. found going from [] to
                // [r1] reloads both images with r1.
                val found = state.differences.map { toRect(it as SimpleClickArea) }
                // The state comes every second (the time); the drawings change with what is found.
                if (shown != state.drawableWithDifferences to found) {
                    shown = state.drawableWithDifferences to found
                    // The top image shows the drawing without differences and the bottom one the
                    // drawing with them; both get the same found rectangles.
                    binding.topImage.loadDifferences(state.drawableWithoutDifferences, found)
                    binding.bottomImage.loadDifferences(state.drawableWithDifferences, found)
                }
                binding.differencesFound.text = state.foundDifferences.resolve(requireContext())
                showTime(binding, state.duration)
            }
            is Finished -> {
                // On finish only the top image stays, showing the end drawing with every rectangle
                // in state.differences.
                binding.bottomImage.isVisible = false
                binding.topImage.loadDifferences(state.drawable, state.differences.map { toRect(it as SimpleClickArea) })
                binding.differencesFound.text = state.foundDifferences.resolve(requireContext())
                binding.victoryTitle.isVisible = true
                binding.victoryTitle.text = state.victoryTitle.resolve(requireContext())
                binding.victorySubtitle.isVisible = true
                binding.victorySubtitle.text = state.victorySubtitle.resolve(requireContext())
                showTime(binding, state.duration)
            }
            else -> {}
        }
    }

    /**
     * Copies the area's corners; e.g. topLeft (10, 20) and bottomRight (40, 60) give DuckRect((10,
     * 20), (40, 60)).
     */
    private fun toRect(area: SimpleClickArea) =
        DuckRect(Coordinate(area.topLeft.x, area.topLeft.y), Coordinate(area.bottomRight.x, area.bottomRight.y))

    private fun showTime(binding: FragmentDifferencesBinding, duration: Duration) {
        // hasTimer only controls visibility; the text is updated even while the label is hidden.
        binding.timerLabel.isVisible = viewModel.hasTimer
        binding.timerLabel.text = requireContext().puzzleTime(duration)
    }
}
