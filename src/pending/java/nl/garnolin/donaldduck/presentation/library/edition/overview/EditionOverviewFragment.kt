package nl.garnolin.donaldduck.presentation.library.edition.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.edition.ui.EditionsOverviewViewModel
import app.system.ToolbarView
import app.ui.composeView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so the view model from viewModels is supplied through Hilt and scoped to this
 * fragment.
 */
@AndroidEntryPoint
class EditionOverviewFragment : Fragment(), ToolbarView {
    private val viewModel by viewModels<EditionsOverviewViewModel>()

    override fun toolbarView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not
        // registered twice when the view is rebuilt.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            EditionOverviewScreen()
        }
    }
}
