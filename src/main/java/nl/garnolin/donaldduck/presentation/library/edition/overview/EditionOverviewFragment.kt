package nl.garnolin.donaldduck.presentation.library.edition.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.edition.EditionItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.dispatch.DispatchLambda
import app.edition.ui.EditionsOverviewViewModel
import app.edition.ui.NavigateUp
import app.menu.MenuAction
import app.system.ToolbarView
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarHost

/**
 * Hilt entry point (its generated base is the app's BaseFragment), so the view model from
 * viewModels is supplied through Hilt and scoped to this fragment.
 */
class EditionOverviewFragment : BaseFragment(0), ToolbarView, ToolbarHost {
    // Not private: its twin (presentation/library/edition) declares it public, and the compiled
    // content (DispatchLambda kind 8) reads it.
    val viewModel by viewModels<EditionsOverviewViewModel>()

    override fun getToolbarView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not
        // registered twice when the view is rebuilt.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                // A clicked edition opens its details
                is EditionItem -> findNavController().navigate(R.id.to_edition_details, bundleOf("editionId" to event.id))
                // The screen's back
                NavigateUp -> findNavController().navigateUp()
            }
        }
    }

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun showsToolbar(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            // The editions screen, app/edition/ui EditionScreen.Screen; the fragment's content
            // lambda that calls it is DispatchLambda kind 8.
            (DispatchLambda(8, this@EditionOverviewFragment) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}
