/*
 * Displays the advent calendar through a view binding and reacts to AdventCalendarViewModel. When
 * the view is created, the fragment subscribes to five view model streams for the view's lifetime
 * and wires the reader button's clicks and window insets. onResume sets the insets listener again.
 * Calendar taps enter through onReaderViewClicked and go to the same action handler class, with
 * index 4.
 */
package nl.garnolin.donaldduck.presentation.advent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import app.gamemode.LazyViewModel
import app.coroutine.tasks.ReaderStorage
import advent.calendar.AdventCalendarViewModel
import advent.calendar.FragmentAdventCalendarBindingInflater
import advent.calendar.AdventCalendarInsetsApplier
import advent.calendar.AdventCalendarActionHandler
import app.adventview.AdventCalendarViewItemAction
import app.args.ClickHandler
import app.homepage.events.ScreenEventHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import insets.setWindowInsetsListener
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.presentation.databinding.FragmentAdventCalendarBinding
import nl.garnolin.donaldduck.presentation.R

/**
 * Shows the advent calendar and observes its view model; ioDispatcher is injected for its
 * background work.
 */
class AdventCalendarFragment : HiltFragment(R.layout.fragment_advent_calendar, 11) {
    /**
     * Nullable, so each use below goes through a safe call and does nothing when no binding is
     * available.
     */
    val binding: FragmentAdventCalendarBinding? by viewBinding(FragmentAdventCalendarBindingInflater)

    /**
     * Owned by this fragment's store and created on first access, which is the observe call in
     * onViewCreated.
     */
    val viewModel: AdventCalendarViewModel by run {
        val ownerProducer = { this }
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        LazyViewModel<AdventCalendarViewModel>(
            AdventCalendarViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
        )
    }

    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: ReaderStorage
    lateinit var ioDispatcher: CoroutineDispatcher

    override fun onResume() {
        super.onResume()
        // Sets the reader button's insets listener again on each resume, with applier index 0
        // where onViewCreated uses 1.
        binding?.let {
            it.readerButton.setWindowInsetsListener(AdventCalendarInsetsApplier(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per created view, so a recreated view gets fresh subscriptions.
        viewModel.observe()
        binding?.readerButton?.let { readerButton ->
            readerButton.setOnClickListener(ClickHandler(20, this))
            readerButton.setWindowInsetsListener(AdventCalendarInsetsApplier(this, 1))
        }
    }

    /**
     * Every stream is observed with the view's lifecycle as owner. The state stream goes to
     * ScreenEventHandler kind 23, and the other four go to AdventCalendarActionHandler, told apart
     * by indexes 0 to 3.
     */
    private fun AdventCalendarViewModel.observe() {
        // Inside this extension a plain this is the view model, so the fragment has to be named as
        // this@AdventCalendarFragment for the owner and the handlers.
        state.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(ScreenEventHandler(1, this@AdventCalendarFragment, AdventCalendarFragment::class.java, "render", "render(Lnl/garnolin/donaldduck/presentation/advent/model/AdventCalendarViewState;)V", 0, 23), 26))
        closeEvents.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 0), 26))
        readerModeState.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 1), 26))
        openArticleEvents.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 2), 26))
        toastEvents.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 3), 26))
    }

    /** A door of the calendar (its index) was tapped: the view model opens it. */
    fun onReaderViewClicked(index: Int) {
        // A new handler is built for each tap, and the index is wrapped in
        // AdventCalendarViewItemAction before it is passed on.
        AdventCalendarActionHandler(this, 4).invoke(AdventCalendarViewItemAction(index))
    }
}
