package nl.garnolin.donaldduck.presentation.profile.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.callbacks.CoroutineUtils
import dagger.hilt.android.AndroidEntryPoint
import fragmentcompose.composeView
import menu.ToolbarAction
import app.edition.ui.ObserverWrapper
import profileoverview.ProfileOverviewViewModel
import app.system.ToolbarView

@AndroidEntryPoint
class ProfileOverviewFragment : Fragment(), ToolbarView {
    private val viewModel by viewModels<ProfileOverviewViewModel>()

    override fun getCustomView(): View? = null

    override fun onToolbarAction(action: ToolbarAction): Boolean {
        CoroutineUtils.process(action)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that a result set while this fragment was not started is still
        // delivered when it starts again. The key must match the one the bottom sheet sets.
        setFragmentResultListener("profileDetailsRequest") { _, result ->
            val action =
                ActionViewData.fromBundle(result.getBundle(ProfileDetailsBottomSheet.PROFILE_RESULT))
            // A missing result bundle, or one that cannot be read, is ignored.
            action?.let {
                viewModel.processResultAction(action)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each event becomes a nav controller navigation. It is bound to the view lifecycle, so it
        // stops when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, ObserverWrapper(3, ::navigate, false))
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
