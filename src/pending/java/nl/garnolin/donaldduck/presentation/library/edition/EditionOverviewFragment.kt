package nl.garnolin.donaldduck.presentation.library.edition

import actions.ToolbarAction
import actionutil.ToolbarActions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import overview.EditionOverviewViewModel
import toolbar.ToolbarHost

@AndroidEntryPoint
class EditionOverviewFragment : Fragment(), ToolbarHost {
    val viewModel: EditionOverviewViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is Compose, hosted in a ComposeView that is created fresh for each
        // view.
        return ComposeView(requireContext()).apply {
            setContent {
                EditionOverviewScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. This
        // avoids duplicate observers after the view is recreated.
        viewModel.editionTitle.observe(viewLifecycleOwner) {
            // The cast fails, or activity is null once the fragment is detached. In either case
            // the title update is skipped instead of throwing.
            val activity = activity as? AppCompatActivity ?: return@observe
            activity.supportActionBar?.title = it.orCapitalized()
        }
    }

    // This screen provides no custom toolbar view.
    override fun toolbarView(): View? = null

    override fun onToolbarAction(action: ToolbarAction): Boolean {
        ToolbarActions.process(action)
        return false
    }

    override fun showsToolbar(): Boolean = true
}
