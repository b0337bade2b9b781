package nl.garnolin.donaldduck.presentation.puzzle.evbevan

import android.os.Bundle
import android.view.View
import app.content2.ComposeUtils
import app.args.ClickHandler
import databinding.FragmentGezegdenplaatBinding
import app.dispatch3.DispatchLambda
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import lifecycle.StateCollector
import listeners.TextClickListener
import nl.garnolin.donaldduck.presentation.R
import producers.FactoryProducer
import app.di.zoekplaat.PuzzleFragmentProvider
import app.di.zoekplaat.PuzzlePercentagesHandler
import results.FragmentResults
import sayings.PuzzleBindingProvider
import sayings.PuzzleEventHandler
import app.reader.navigation.PuzzleViewModel
import sayings.PuzzleViewModelProvider
import viewmodels.LazyViewModel

public class EvbevanFragment :
    HiltFragment(R.layout.fragment_evbevan, 7) {

    public val binding: FragmentGezegdenplaatBinding? by
        ComposeUtils.lifecycleProperty(this, PuzzleBindingProvider)

    /**
     * Store, factory and extras providers all share ownerProducer, so they resolve against one
     * owner.
     */
    private val viewModel: LazyViewModel<PuzzleViewModel> = run {
        val fragmentProvider = PuzzleFragmentProvider(4, this)
        // The unsynchronized lazy must only be read from one thread.
        val ownerProducer = lazy(
            LazyThreadSafetyMode.NONE,
            PuzzleFragmentProvider(5, fragmentProvider),
        )
        LazyViewModel(
            PuzzleViewModel::class,
            PuzzleViewModelProvider(ownerProducer, 0),
            FactoryProducer(this, ownerProducer, 16),
            PuzzleViewModelProvider(ownerProducer, 1),
        )
    }

    /**
     * The result listener is registered in onCreate, so it is set once per fragment instance
     * rather than on every view recreation.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one the sending fragment uses, or no result arrives.
        FragmentResults.listen(
            this,
            "EVBEVAN_FRAGMENT",
            DispatchLambda(
                "EVBEVAN_FRAGMENT",
                PuzzleEventHandler(this, 4),
                10,
            ),
        )
    }

    override fun onViewCreated(view: View) {
        // The first call creates the view model.
        val vm = getViewModel()
        // All four observers are bound to viewLifecycleOwner and are removed when the view is
        // destroyed.
        vm.uiState.observe(
            viewLifecycleOwner,
            CallbackObserver(this::handleState, 15),
        )
        vm.itemCountState.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 0), 15),
        )
        vm.scope.liveData.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 1), 15),
        )
        vm.countdownState.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 2), 15),
        )
        vm.completionState.observe(
            viewLifecycleOwner,
            CallbackObserver(PuzzleEventHandler(this, 3), 15),
        )
        StateCollector.collect(vm)
        val binding = this.binding
        if (binding != null) {
            // The same view gets both a click listener and a text-click listener.
            binding.evbevanView.setOnClickListener(PuzzlePercentagesHandler(binding, this, 1))
            binding.evbevanView.setOnTextClickListener(TextClickListener(binding, this, 23))
            binding.actionButton.setOnClickListener(ClickHandler(10, this))
        }
    }

    /**
     * Reading value forces the lazy view model, so call this from the thread that owns the
     * fragment.
     */
    public fun getViewModel(): PuzzleViewModel {
        return viewModel.value
    }
}
