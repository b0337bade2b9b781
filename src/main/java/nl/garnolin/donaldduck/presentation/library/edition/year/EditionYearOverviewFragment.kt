package nl.garnolin.donaldduck.presentation.library.edition.year

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.dispatch.DispatchLambda
import app.edition.EditionYear
import app.edition.ui.NavigateUp
import app.system.ToolbarView
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import presentation.OverviewViewModel

// @AndroidEntryPoint on Fragment(): Hilt's generated base is the app's BaseFragment (HiltFragment).
class EditionYearOverviewFragment : BaseFragment(0), ToolbarView {
    // Read by the fragment's content lambda, DispatchLambda kind 11 (its viewModelLazy.value).
    val viewModel by viewModels<OverviewViewModel>()

    override fun getToolbarView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Same view-lifecycle binding: a rebuilt view gets a fresh observer instead of stacking on
        // the old one.
        viewModel.pending.observe(viewLifecycleOwner) { pending ->
            when (pending) {
                // A clicked year opens the editions of that year
                is EditionYear -> findNavController().navigate(R.id.to_editions_overview, bundleOf("editionsYear" to pending.year))
                // The screen's back
                NavigateUp -> findNavController().navigateUp()
            }
        }
    }

    /**
     * The year screen, app.util3.EditionComposables.editionYearScreen, reached through
     * DispatchLambda kind 11 (OverviewViewModel has no actions to pass it).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            (DispatchLambda(11, this@EditionYearOverviewFragment) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}
