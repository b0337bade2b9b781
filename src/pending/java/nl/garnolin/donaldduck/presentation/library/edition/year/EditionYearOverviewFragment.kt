package nl.garnolin.donaldduck.presentation.library.edition.year

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.system.ToolbarView
import app.ui.composeView
import dagger.hilt.android.AndroidEntryPoint
import presentation.OverviewViewModel

@AndroidEntryPoint
class EditionYearOverviewFragment : Fragment(), ToolbarView {
    private val viewModel by viewModels<OverviewViewModel>()

    override fun toolbarView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Same view-lifecycle binding: a rebuilt view gets a fresh observer instead of stacking on
        // the old one.
        viewModel.pending.observe(viewLifecycleOwner) { pending ->
            when (pending) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            // The screen gets its actions from the same fragment-scoped view model that is
            // observed above.
            OverviewScreen(actions = viewModel.actions)
        }
    }
}
