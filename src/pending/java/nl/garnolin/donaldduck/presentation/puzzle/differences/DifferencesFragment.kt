package nl.garnolin.donaldduck.presentation.puzzle.differences

import android.view.View
import app.content2.ComposeUtils
import app.args.ClickHandler
import databinding.FragmentDifferencesBinding
import app.norsalor.CallbackObserver
import fragments.DifferencesViewModelProvider
import app.norsalor.HiltFragment
import lifecycle.StateCollector
import nl.garnolin.donaldduck.presentation.R
import producers.DifferencesFragmentProvider
import producers.FactoryProducer
import spotdifferences.DifferencesBindingProvider
import app.di.differences.DifferencesClickHandler
import app.di.differences.DifferencesEventHandler
import app.di.differences.DifferencesViewModel
import viewmodels.LazyViewModel

public class DifferencesFragment :
    HiltFragment(R.layout.fragment_differences, 5) {

    /**
     * binding is null outside the view lifecycle, which is why every use below checks for it.
     */
    public val binding: FragmentDifferencesBinding? by
        ComposeUtils.lifecycleProperty(this, DifferencesBindingProvider)

    private val viewModel: LazyViewModel<DifferencesViewModel> = run {
        // The unsynchronized lazy must only be read from one thread.
        val ownerProducer = lazy(
            LazyThreadSafetyMode.NONE,
            DifferencesFragmentProvider(29, DifferencesFragmentProvider(28, this)),
        )
        // All three providers share ownerProducer, so they resolve against the same owner.
        LazyViewModel(
            DifferencesViewModel::class,
            DifferencesViewModelProvider(24, ownerProducer),
            FactoryProducer(this, ownerProducer, 13),
            DifferencesViewModelProvider(25, ownerProducer),
        )
    }

    override fun onViewCreated(view: View) {
        val vm = viewModel.value
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // recreating the view does not stack them.
        vm.state.observe(viewLifecycleOwner, CallbackObserver(this::handleState, 11))
        vm.settings.liveData.observe(
            viewLifecycleOwner,
            CallbackObserver(DifferencesEventHandler(this, 0), 11),
        )
        StateCollector.collect(vm)
        val binding = this.binding
        // When binding is null, the click listeners are skipped.
        if (binding != null) {
            binding.actionButton.setOnClickListener(ClickHandler(8, this))
            binding.comparisonImageView.setOnClickListener(DifferencesClickHandler(this))
        }
        bindTouchListeners()
    }

    public fun bindTouchListeners() {
        // Both images report touch positions. Each call does nothing if binding is null.
        binding?.puzzleImageView?.setOnTouchPositionEvent(DifferencesEventHandler(this, 1))
        binding?.comparisonImageView?.setOnTouchPositionEvent(DifferencesEventHandler(this, 2))
    }
}
