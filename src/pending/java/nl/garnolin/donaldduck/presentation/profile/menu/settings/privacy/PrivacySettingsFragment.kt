package nl.garnolin.donaldduck.presentation.profile.menu.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.CoroutineUtils
import dagger.hilt.android.AndroidEntryPoint
import fragmentcompose.composeView
import menu.ToolbarAction
import privacysettings.PrivacySettingsContent
import app.system.ToolbarView

/**
 * No view model here; the composable owns its own state.
 */
@AndroidEntryPoint
class PrivacySettingsFragment : Fragment(), ToolbarView {
    override fun getCustomView(): View? = null

    /**
     * Toolbar actions are handed to CoroutineUtils, and this always returns false.
     */
    override fun onToolbarAction(action: ToolbarAction): Boolean {
        CoroutineUtils.process(action)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView { PrivacySettingsContent() }
}
