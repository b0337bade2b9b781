/*
 * Shows a category's posts as a Compose screen and turns the view model's navigation events into
 * screen changes. onCreateView builds the screen from the view model's UI state and routes its
 * events back through onEvent. onViewCreated then ties the back press to finishing the activity,
 * observes the navigation streams on the view lifecycle and adds the view model as a lifecycle
 * observer.
 */
package nl.garnolin.donaldduck.presentation.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.norsalor.HiltFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.system.ToolbarView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.composeView
import personalized.addBackPressedCallback
import app.advent.DiscoverCategoryViewModel

// Hilt's base (what @AndroidEntryPoint makes the superclass): the shared HiltFragment, on an id it
// does not list (its default branches).
@AndroidEntryPoint
class PostCategoryFragment : HiltFragment(16, 0, 0), ToolbarView {

    private val viewModel: DiscoverCategoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back closes the whole host activity, not just this fragment.
        addBackPressedCallback {
            requireActivity().finish()
        }
        viewModel.apply {
            // Bound to viewLifecycleOwner, these observers end with the view, so a view made again
            // does not stack duplicate observers.
            navigation.openAdventCalendar.observe(viewLifecycleOwner, ::onOpenAdventCalendar)
            navigation.openImageCard.observe(viewLifecycleOwner, ::onOpenImageCard)
            navigation.openReader.observe(viewLifecycleOwner, ::onOpenReader)
            // A close event pops this fragment off the parent's back stack, unlike back, which
            // finishes the activity.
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
            // The state is collected only while the lifecycle is at least started, so a stopped
            // screen gets no updates.
            PostCardListScreen(
                state = viewModel.uiState.collectAsStateWithLifecycle().value,
                eventHandler = viewModel::onEvent
            )
        }
    }
}
