package nl.garnolin.donaldduck.presentation.advent

import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.args.ClickHandler
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import app.gamemode.LazyViewModel
import app.util3.MiniplayerKt
import app.util3.ScopeUtils
import app.dispatch7.CoroutineLauncher
import app.coroutine.tasks.ReaderStorage
import app.coroutines4.DuckSuspendLambda
import app.content2.ComposeUtils
import app.dispatch7.CoroutineContextHolder
import advent.calendar.AdventCalendarViewModel
import advent.calendar.FragmentAdventCalendarBindingInflater
import advent.calendar.AdventCalendarInsetsApplier
import advent.calendar.AdventCalendarActionHandler
import databinding.FragmentAdventCalendarBinding
import nl.garnolin.donaldduck.presentation.R
import app.homepage.events.ScreenEventHandler

/**
 * Shows the advent calendar, observes its view model and runs background work on ioDispatcher.
 */
class AdventCalendarFragment : HiltFragment(R.layout.fragment_advent_calendar, 11) {
    val binding: FragmentAdventCalendarBinding? by ComposeUtils.createViewModelProvider(this, FragmentAdventCalendarBindingInflater.INSTANCE)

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
     * Both are lateinit. Reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: ReaderStorage
    lateinit var ioDispatcher: CoroutineContextHolder

    override fun I() {
        j0 = true
        // binding?.let skips the insets setup when there is no binding.
        binding?.let {
            MiniplayerKt.setWindowInsetsListener(it.readerButton, AdventCalendarInsetsApplier(this, 0))
        }
    }

    override fun K(view: View) {
        viewModel.observe()
        binding?.readerButton?.let { readerButton ->
            readerButton.setOnClickListener(ClickHandler(20, this))
            MiniplayerKt.setWindowInsetsListener(readerButton, AdventCalendarInsetsApplier(this, 1))
        }
        // Reads ioDispatcher, so it must be assigned by now. The job is launched in the scope from
        // ScopeUtils.lifecycleScope.
        CoroutineLauncher.launch(ScopeUtils.lifecycleScope(this), ioDispatcher, null, DuckSuspendLambda(this, null, 9), 2)
    }

    /**
     * Every stream is observed with n() as owner. The state stream goes to render, and the other
     * four go to AdventCalendarActionHandler, told apart by indexes 0 to 3.
     */
    private fun AdventCalendarViewModel.observe() {
        state.e(this@AdventCalendarFragment.n(), CallbackObserver(ScreenEventHandler(1, this@AdventCalendarFragment, AdventCalendarFragment::class.java, "render", "render(Lnl/garnolin/donaldduck/presentation/advent/model/AdventCalendarViewState;)V", 0, 23), 26))
        closeEvents.e(this@AdventCalendarFragment.n(), CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 0), 26))
        readerModeState.e(this@AdventCalendarFragment.n(), CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 1), 26))
        openArticleEvents.e(this@AdventCalendarFragment.n(), CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 2), 26))
        toastEvents.e(this@AdventCalendarFragment.n(), CallbackObserver(AdventCalendarActionHandler(this@AdventCalendarFragment, 3), 26))
    }
}
