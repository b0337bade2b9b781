package nl.garnolin.donaldduck.presentation.advent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import app.coroutine.tasks.ReaderStorage
import advent.calendar.AdventCalendarViewModel
import advent.calendar.FragmentAdventCalendarBindingInflater
import advent.calendar.AdventCalendarInsetsApplier
import advent.calendar.AdventCalendarActionHandler
import advent.calendar.state.CalendarState
import app.adventview.AdventCalendarViewItemAction
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.ClickAction
import callbacks.ComposableFunction1
import errorstate.createErrorView
import insets.setWindowInsetsListener
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.databinding.FragmentAdventCalendarBinding
import nl.garnolin.donaldduck.presentation.R
import reader.ReaderType

/**
 * Shows the advent calendar, observes its view model and runs background work on ioDispatcher.
 * (The reader button's click, app.args.ClickHandler kind 20, the work launched on ioDispatcher,
 * DuckSuspendLambda kind 9, wait in AdventCalendarFragmentWaiting.kt.)
 */
class AdventCalendarFragment : HiltFragment(R.layout.fragment_advent_calendar, 11) {
    val binding: FragmentAdventCalendarBinding? by viewBinding(FragmentAdventCalendarBindingInflater)

    val viewModel: AdventCalendarViewModel by run {
        val ownerProducer = { this }
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        ViewModelLazy<AdventCalendarViewModel>(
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
     * Both are lateinit. Reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: ReaderStorage
    lateinit var ioDispatcher: CoroutineDispatcher

    override fun onResume() {
        super.onResume()
        // binding?.let skips the insets setup when there is no binding.
        binding?.let {
            it.readerButton.setWindowInsetsListener(AdventCalendarInsetsApplier(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe()
        binding?.readerButton?.let { readerButton ->
            readerButton.setWindowInsetsListener(AdventCalendarInsetsApplier(this, 1))
        }
    }

    /**
     * Every stream is observed with the view's lifecycle as owner. The state stream goes to render,
     * and the other four go to AdventCalendarActionHandler, told apart by indexes 0 to 3.
     */
    private fun AdventCalendarViewModel.observe() {
        state.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver({ render(it as CalendarState) }, 26))
        closeEvents.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 0), 26))
        readerModeState.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 1), 26))
        openArticleEvents.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 2), 26))
        toastEvents.observe(this@AdventCalendarFragment.viewLifecycleOwner, CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 3), 26))
    }

    /**
     * The calendar drawn on the reader view with its doors (the first commit's body of this
     * reference stands as app.homepage.events.ScreenEventHandler kind 23; its observer line waits in
     * AdventCalendarFragmentWaiting.kt), the error view, or the loading bar while the post loads.
     */
    private fun render(state: CalendarState) {
        val binding = binding ?: return
        val progress = binding.progress
        val errorView = binding.errorView
        val readerView = binding.readerView
        if (state is CalendarState.Loaded) {
            errorView.visibility = View.GONE
            progress.visibility = View.GONE
            readerView.visibility = View.VISIBLE
            // The reader view is reset and its click listener re-set on every content state, so an
            // earlier binding does not carry over.
            readerView.reset()
            readerView.onViewClickEvent = ComposableFunction1 { onReaderViewClicked(it) }
            val calendar = state.item
            readerView.contentView.id = nl.garnolin.donaldduck.style.R.id.reader_advent_calendar_view
            readerView.load(
                true,
                true,
                calendar.image,
                interactiveAreas = calendar.clickAreas,
                type = ReaderType.ADVENT_CALENDAR,
                canvasHighlightsLoaded = {},
            )
        } else if (state is CalendarState.Error) {
            // The reader view is hidden, and the error view displays the error with
            // viewModel::reloadPost as its retry action.
            readerView.visibility = View.GONE
            progress.visibility = View.GONE
            ErrorView.updateView(errorView, state.errorType.createErrorView(requireContext()), ClickAction { viewModel.reloadPost() })
        } else {
            // Every state other than content or error is treated as loading.
            readerView.visibility = View.GONE
            errorView.visibility = View.GONE
            progress.visibility = View.VISIBLE
        }
    }

    /** A door of the calendar (its index) was tapped: the view model opens it. */
    private fun onReaderViewClicked(index: Int) {
        AdventCalendarActionHandler(this, 4).invoke(AdventCalendarViewItemAction(index))
    }
}
