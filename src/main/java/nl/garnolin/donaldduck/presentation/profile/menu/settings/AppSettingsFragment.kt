/*
 * Builds the app settings screen as a Compose view and turns each navigation signal from
 * SettingsViewModel into a SettingsNavigationAction on the host activity. onCreateView supplies
 * the UI first, and onViewCreated then registers one observer per signal. All observers are tied
 * to the view lifecycle, so they stop when the view is destroyed and are added again when it is
 * rebuilt. The host must be a SettingsActivity, or the cast in any observer throws.
 */
package nl.garnolin.donaldduck.presentation.profile.menu.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.menu.MenuAction
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import app.profile.screen.SettingsNavigationAction
import settingsmenu.SettingsViewModel
import app.system.ToolbarView

/**
 * Hilt entry point, so the view model below is created through Hilt's factory.
 */
// @AndroidEntryPoint on Fragment(): Hilt's generated base is the app's BaseFragment (HiltFragment).
class AppSettingsFragment : BaseFragment(0), ToolbarView {
    /**
     * Scoped to this fragment and created lazily on its first read in onViewCreated.
     */
    private val viewModel by viewModels<SettingsViewModel>()

    override fun getToolbarView(): View? = null

    /**
     * Returns false for every action, so no menu item is handled here.
     */
    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer ignores the emitted value: any emission, whatever it holds, triggers the
        // matching navigation.
        viewModel.profiles.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.UserProfilesAction)
        }

        viewModel.background.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.BackgroundAction)
        }

        viewModel.notifications.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.MyNotificationsAction)
        }

        viewModel.analytics.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.AnalyticsAction)
        }

        viewModel.privacy.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.PrivacyAction)
        }

        viewModel.careta.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.CaretaAction)
        }

        viewModel.featureSwitches.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.FeatureSwitchesAction)
        }

        viewModel.debug.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.DebugAction)
        }

        viewModel.about.observe(viewLifecycleOwner) {
            (activity as SettingsActivity).navigate(SettingsNavigationAction.AboutAction)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        composeView {
            // Takes no arguments, so nothing from this fragment's view model is passed in here.
            AppSettingsContent()
        }
}
