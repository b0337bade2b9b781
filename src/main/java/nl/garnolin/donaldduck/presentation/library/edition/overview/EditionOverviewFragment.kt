package nl.garnolin.donaldduck.presentation.library.edition.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.edition.EditionItem
import app.edition.ui.EditionsOverviewViewModel
import app.menu.MenuAction
import app.system.ToolbarView
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarHost

// The class stood twice: presentation/library/edition/EditionOverviewFragment.kt (ToolbarHost, the
// title observer, the toolbar action and showsToolbar, the screen given the view model) is merged
// in here, the file the code names. The title observer waits in EditionOverviewFragmentWaiting.kt.
/**
 * Hilt entry point (its generated base is the app's BaseFragment), so the view model from
 * viewModels is supplied through Hilt and scoped to this fragment.
 */
class EditionOverviewFragment : BaseFragment(0), ToolbarView, ToolbarHost {
    private val viewModel by viewModels<EditionsOverviewViewModel>()

    override fun getToolbarView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not
        // registered twice when the view is rebuilt.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                // A clicked edition opens its details
                is EditionItem -> findNavController().navigate(R.id.to_edition_details, bundleOf("editionId" to event.id))
            }
        }
    }

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun showsToolbar(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            EditionOverviewScreen()
        }
    }
}
