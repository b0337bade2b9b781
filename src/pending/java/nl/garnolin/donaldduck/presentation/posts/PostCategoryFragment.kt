package nl.garnolin.donaldduck.presentation.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.system.ToolbarView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.composeView
import personalized.addBackPressedCallback
import app.advent.DiscoverCategoryViewModel

@AndroidEntryPoint
class PostCategoryFragment : Fragment(), ToolbarView {

    private val viewModel: DiscoverCategoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back finishes the hosting activity outright instead of popping this fragment off the
        // back stack.
        addBackPressedCallback {
            requireActivity().finish()
        }
        viewModel.apply {
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // even if the fragment remains.
            navigation.openAdventCalendar.observe(viewLifecycleOwner, ::onOpenAdventCalendar)
            navigation.openImageCard.observe(viewLifecycleOwner, ::onOpenImageCard)
            navigation.openReader.observe(viewLifecycleOwner, ::onOpenReader)
            // A close event, unlike back, only pops this fragment from the parent's back stack.
            navigation.closeEvent.observe(viewLifecycleOwner) {
                parentFragmentManager.popBackStack()
            }
        }
        // The view model follows this fragment's lifecycle
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        DuckTheme {
            PostCardListScreen(
                state = viewModel.state.collectAsStateWithLifecycle().value,
                eventHandler = viewModel::onEvent
            )
        }
    }
}
