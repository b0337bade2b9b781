package nl.garnolin.donaldduck.presentation.library.edition.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actions.ToolbarAction
import actionutil.ToolbarActions
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.edition.ui.EditionsOverviewViewModel
import app.system.ToolbarView
import app.ui.composeView
import dagger.hilt.android.AndroidEntryPoint
import toolbar.ToolbarHost

// The class stood twice: presentation/library/edition/EditionOverviewFragment.kt (ToolbarHost, the
// title observer, the toolbar action and showsToolbar, the screen given the view model) is merged
// in here, the file the code names.
/**
 * Hilt entry point, so the view model from viewModels is supplied through Hilt and scoped to this
 * fragment.
 */
@AndroidEntryPoint
class EditionOverviewFragment : Fragment(), ToolbarView, ToolbarHost {
    private val viewModel by viewModels<EditionsOverviewViewModel>()

    override fun toolbarView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not
        // registered twice when the view is rebuilt.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
            }
        }
        viewModel.editionTitle.observe(viewLifecycleOwner) {
            // The cast fails, or activity is null once the fragment is detached. In either case
            // the title update is skipped instead of throwing.
            val activity = activity as? AppCompatActivity ?: return@observe
            activity.supportActionBar?.title = it.orCapitalized()
        }
    }

    override fun onToolbarAction(action: ToolbarAction): Boolean {
        ToolbarActions.process(action)
        return false
    }

    override fun showsToolbar(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            EditionOverviewScreen(
                viewModel = viewModel
            )
        }
    }
}
