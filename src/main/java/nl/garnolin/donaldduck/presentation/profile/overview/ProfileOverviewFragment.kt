/*
 * Shows the profile overview in Compose and routes its navigation. Results posted under
 * "profileDetailsRequest" are read from the bundle's PROFILE_RESULT entry, turned into an
 * ActionViewData and handed to the view model. The view model's events are cast to
 * ProfileOverviewDirection and passed to the nav controller.
 */
package nl.garnolin.donaldduck.presentation.profile.overview

import app.menu.MenuAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.norsalor.HiltFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.composeView
import profile.overview.ProfileOverviewViewModel
import app.system.ToolbarView

class ProfileOverviewFragment : HiltFragment(0, 0, 0), ToolbarView {
    // Internal: the content lambda and result listener (profile.overview) read it.
    internal val viewModel by viewModels<ProfileOverviewViewModel>()

    override fun getToolbarView(): View? = null

    override fun onMenuItemClick(action: MenuAction): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so a result sent while this fragment's
        // view is gone is still delivered once the fragment is started. If fromBundle returns
        // null, the result is dropped.
        setFragmentResultListener("profileDetailsRequest") { _, result ->
            val action =
                ActionViewData.fromBundle(result.getBundle(ProfileDetailsBottomSheet.PROFILE_RESULT))
            action?.let {
                viewModel.processResultAction(action)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any event that is not a ProfileOverviewDirection makes the cast throw.
        viewModel.events.observe(viewLifecycleOwner, Observer { navigate(it as ProfileOverviewDirection) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        composeView {
            ProfileOverviewContent()
        }

    private fun navigate(direction: ProfileOverviewDirection) {
        findNavController().navigate(direction)
    }
}
