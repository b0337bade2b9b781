package nl.garnolin.donaldduck.presentation.profile.menu.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.menu.MenuAction
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import privacysettings.PrivacySettingsContent
import app.system.ToolbarView

/**
 * No view model here; the composable owns its own state.
 */
// @AndroidEntryPoint on Fragment(): Hilt's generated base is the app's BaseFragment (HiltFragment).
class PrivacySettingsFragment : BaseFragment(0), ToolbarView {
    override fun getToolbarView(): View? = null

    /**
     * Always returns false.
     */
    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView { PrivacySettingsContent() }
}
