package nl.garnolin.donaldduck.presentation.library.comic.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import zenmelin.ZenmeLinViewModel
import app.menu.MenuAction
import kotlin.jvm.internal.Intrinsics
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.ui.composeView
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

class ZenmeLinFragment : HiltFragment(16, 0, 0), ToolbarView {

    private val viewModel by viewModels<ZenmeLinViewModel>()

    override fun getToolbarView(): View? = null

    /**
     * Insets are only checked here; false is returned whatever the check finds.
     */
    // The first commit's member of ToolbarView under its decompiled names (actions.ActionContinuation
    // is its parameter type, app.menu.MenuAction; continuations.checkInsets the compiler's
    // Intrinsics.checkNotNullParameter), mended to the interface's names, as in ComicOverviewFragment.
    override fun onMenuItemClick(insets: MenuAction): Boolean {
        Intrinsics.checkNotNullParameter(insets, "insets")
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted filter state is stored in currentState, so it holds the latest value seen
        // while the view exists.
        viewModel.filterState.observe(viewLifecycleOwner, Observer { filterState ->
            viewModel.currentState = filterState
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            GIReaderTheme {
                FilterScreenImpl(
                    viewModel.rootListComponent,
                    adapterFactory = { child, trailer -> FilterContentAdapter(child, trailer) }
                )
            }
        }
}
