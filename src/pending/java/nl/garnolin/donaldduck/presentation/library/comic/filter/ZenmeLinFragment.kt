package nl.garnolin.donaldduck.presentation.library.comic.filter

import actions.ActionContinuation
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import zenmelin.ZenmeLinViewModel
import continuations.checkInsets
import app.norsalor.HiltFragment
import app.system.ToolbarView
import ui.composeView

class ZenmeLinFragment : HiltFragment(16, 0, 0), ToolbarView {

    private val viewModel by viewModels<ZenmeLinViewModel>()

    override fun getToolbarView(): View? = null

    /**
     * Insets are only checked here; false is returned whatever the check finds.
     */
    override fun onInsetsChanged(insets: ActionContinuation): Boolean {
        insets.checkInsets()
        return false
    }

    override fun K(view: View) {
        // Each emitted filter state is stored in currentState, so it holds the latest value seen
        // while the view exists.
        viewModel.filterState.observe(viewLifecycleOwner, Observer { filterState ->
            viewModel.currentState = filterState
        })
    }

    override fun z(inflater: LayoutInflater, container: ViewGroup?): View =
        composeView {
            GIReaderTheme {
                FilterScreenImpl(
                    viewModel.rootListComponent,
                    adapterFactory = { child, trailer -> FilterContentAdapter(child, trailer) }
                )
            }
        }
}
