/*
 * Shows the debug screen in Compose and turns its events into actions. Navigation requests come
 * both from the screen's callback and from the view model's navigation events, and both go through
 * handleNavigation. Popup events become short toasts. Menu actions are not handled and no toolbar
 * view is supplied.
 */
package nl.garnolin.donaldduck.presentation.profile.debug.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.menu.MenuAction
import app.norsalor.HiltFragment
import debugviewmodel.DebugViewModel
import app.ui.composeView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugPopup
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugRoutes
import app.system.ToolbarView

class DebugFragment : HiltFragment(9, 0, 0), ToolbarView {

    internal val viewModel: DebugViewModel by viewModels()
    /**
     * Read lazily, on first use in onCreateView, when the fragment's resources are available; the
     * value goes to DebugScreen.
     */
    private val spanCount: Int by lazy { resources.getInteger(R.integer.debug_span_count) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return composeView { DebugScreen(spanCount, ::handleNavigation, viewModel::navigateBack) }
    }

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.debugData.navigationEvents.observe(viewLifecycleOwner, this::handleNavigation)
        viewModel.debugData.popupEvents.observe(viewLifecycleOwner, this::handlePopup)
    }

    private fun handleNavigation(routes: DebugRoutes) {
        // Each route maps to one view model call; HeaderConfiguration is the only route handled
        // here.
        when (routes) {
            DebugRoutes.HeaderConfiguration -> viewModel.openHeaderConfiguration()
        }
    }

    private fun handlePopup(popup: DebugPopup) {
        // A popup that arrives while the fragment has no context is dropped without a toast.
        context?.let {
            when (popup) {
                DebugPopup.RetrieveSuccess -> Toast.makeText(it, it.getString(R.string.settings_retrieve_success), Toast.LENGTH_SHORT).show()
                DebugPopup.RetrieveFailure -> Toast.makeText(it, it.getString(R.string.settings_retrieve_failure), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getToolbarView(): View? = null
}
