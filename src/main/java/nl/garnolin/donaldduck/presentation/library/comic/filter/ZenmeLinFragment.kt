package nl.garnolin.donaldduck.presentation.library.comic.filter

import androidx.core.graphics.Insets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import zenmelin.ZenmeLinViewModel
import insets.WindowInsetsListener
import app.norsalor.HiltFragment
import app.system.ToolbarView
import app.ui.composeView
import nl.garnolin.donaldduck.presentation.library.edition.details.GIReaderTheme

class ZenmeLinFragment : HiltFragment(16, 0, 0), ToolbarView, WindowInsetsListener {

    private val viewModel by viewModels<ZenmeLinViewModel>()

    override fun getToolbarView(): View? = null

    /**
     * The insets are left to the host: false, whatever they are.
     */
    override fun onApplyWindowInsets(insets: Insets): Boolean {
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
