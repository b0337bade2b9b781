/*
 * Shows push notification settings in Compose by feeding PushViewModel's viewState into
 * PushContent. The view model's subscribe and unsubscribe methods are passed in as callbacks, so
 * user toggles go straight to the view model and the resulting state flows back into the UI.
 */
package nl.garnolin.donaldduck.presentation.profile.menu.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.menu.MenuAction
import app.ui.composeView
import nl.garnolin.donaldduck.common.BaseFragment
import push.viewmodel.PushViewModel
import app.system.ToolbarView

// @AndroidEntryPoint on Fragment(): Hilt's generated base is the app's BaseFragment (HiltFragment).
class PushSettingsFragment : BaseFragment(0), ToolbarView {
    private val viewModel by viewModels<PushViewModel>()

    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        composeView {
            // Collection runs only while the lifecycle is at least RESUMED, so the state stops
            // updating when the screen is paused and picks up the latest value on resume.
            val publications by viewModel.viewState.collectAsStateWithLifecycle(
                minActiveState = Lifecycle.State.RESUMED,
            )

            PushContent(
                viewState = publications,
                onSubscribeToPushTopic = viewModel::subscribeToPushTopic,
                onUnsubscribeToPushTopic = viewModel::unsubscribeToPushTopic,
            )
        }
}
