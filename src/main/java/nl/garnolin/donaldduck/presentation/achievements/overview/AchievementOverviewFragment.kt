/*
 * Shows an achievements overview page reached through navigation, built like the main achievements
 * tab but with a back-enabled toolbar. It also has a content container whose visibility the view
 * model controls. Progress, visible, items, clicks and error are observed with the view lifecycle.
 * Taps go from the adapter to viewModel.onClick and return through clicks to openAchievement. The
 * adapter lives in a field only between onViewCreated and onDestroyView.
 */
package nl.garnolin.donaldduck.presentation.achievements.overview

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import backpress.OnBackPressedListener
import nl.garnolin.donaldduck.common.BaseFragment
import emptystate.EmptyStateView
import logging.Logger
import menu.MenuItem
import menu.OnMenuItemListener
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentAchievementsOverviewBinding
import toolbar.ToolbarHelper
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Achievements overview page
 */
class AchievementOverviewFragment : BaseFragment(R.layout.fragment_achievements_overview), OnMenuItemListener, OnBackPressedListener {

    private val binding by viewBinding(FragmentAchievementsOverviewBinding::bind)

    private val viewModel by viewModels<AchievementsViewModel>()

    private var adapter: AchievementOverviewAdapter? = null

    /**
     * Holds the navigation arguments for this page, read lazily on first access.
     */
    private val args by navArgs<AchievementOverviewFragmentArgs>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference once the view is gone keeps the adapter from outliving the view.
        adapter = null
    }

    override fun onViewCreated(view: View) {
        // The toolbar's up action forwards to the activity's back dispatcher, so it behaves like
        // the system back button.
        ToolbarHelper.setup(this) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding?.progress?.visibility = View.GONE
        // The content starts shown and the spinner hidden until the visible and progress observers
        // say otherwise.
        binding?.content?.visibility = View.VISIBLE

        binding?.recycler?.apply {
            // A bare adapter inside apply is the RecyclerView's own, so the labelled this is
            // needed to keep the same instance in the fragment field.
            adapter = AchievementOverviewAdapter(viewModel::onClick).also { this@AchievementOverviewFragment.adapter = it }
        }

        binding?.recycler?.addItemDecoration(ItemDecoration())

        viewModel.progress.observe(viewLifecycleOwner) { isLoading ->
            binding?.progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Lets the view model hide the whole content area independently of the spinner.
        viewModel.visible.observe(viewLifecycleOwner) { isVisible ->
            binding?.content?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }
        // A tapped achievement opens the board, group overview or details sheet it leads to.
        viewModel.clicks.observe(viewLifecycleOwner) { openAchievement(it) }
        // An error only hides the spinner, and the content stays as it was.
        viewModel.error.observe(viewLifecycleOwner) {
            binding?.progress?.visibility = View.GONE
        }
    }

    override val emptyState: EmptyStateView? = null

    override val snackbarAnchor = null

    override val isSearchEnabled: Boolean = false

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // After logging the item, returning false reports it as not handled.
        Logger.d(item)
        return false
    }

}
