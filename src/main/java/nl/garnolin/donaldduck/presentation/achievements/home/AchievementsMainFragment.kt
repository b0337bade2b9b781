/*
 * Shows the top-level achievements tab as a recycler fed by AchievementsViewModel, laid over a
 * mirrored and repeated club-house background. The view model's progress, items, clicks and error
 * streams are observed with the view lifecycle, so they stop with the view. Progress toggles the
 * spinner, items go to the adapter and error hides the spinner. Taps go from the adapter into
 * viewModel.onClick and come back through clicks. The adapter is held in a nullable field that is
 * set while the view is built and dropped in onDestroyView.
 */
package nl.garnolin.donaldduck.presentation.achievements.home

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import backpress.OnBackPressedListener
import nl.garnolin.donaldduck.common.BaseFragment
import emptystate.EmptyStateView
import logging.Logger
import menu.OnMenuItemListener
import menu.MenuItem
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementOverviewAdapter
import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel
import nl.garnolin.donaldduck.presentation.achievements.overview.ItemDecoration
import nl.garnolin.donaldduck.presentation.achievements.overview.openAchievement
import nl.garnolin.donaldduck.presentation.databinding.FragmentAchievementsMainBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import tabs.TabFragment

/**
 * Main achievements page
 */
class AchievementsMainFragment : BaseFragment(R.layout.fragment_achievements_main), OnMenuItemListener, OnBackPressedListener, TabFragment {

    private val binding by viewBinding(FragmentAchievementsMainBinding::bind)

    private val viewModel by viewModels<AchievementsViewModel>()

    /**
     * Set only between onViewCreated and onDestroyView so the items observer can reach it. Outside
     * that window it is null, and the safe call drops any list that arrives.
     */
    private var adapter: AchievementOverviewAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference once the view is gone keeps the adapter, and the recycler bound
        // to it, from outliving the view.
        adapter = null
    }

    override fun onViewCreated(view: View) {
        // The spinner starts hidden, and the progress observer below shows it only while loading
        // is true.
        binding?.progress?.visibility = View.GONE
        binding?.toolbar?.let { toolbar ->
            toolbar.setTitle(toolbar.context.getText(R.string.achievement_main_page_title).toString())
        }

        binding?.recycler?.apply {
            // Inside apply, a bare adapter means the RecyclerView's own property, so the fragment
            // field is reached through the labelled this and assigned from also.
            adapter = AchievementOverviewAdapter(viewModel::onClick).also { this@AchievementsMainFragment.adapter = it }
        }

        binding?.recycler?.addItemDecoration(ItemDecoration())

        val tiledImageBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_club_house)
        val backgroundImageDrawable = BitmapDrawable(resources, tiledImageBitmap).apply {
            // Mirroring horizontally makes neighbouring tiles meet without a visible seam, while
            // vertically the image simply repeats.
            tileModeX = Shader.TileMode.MIRROR
            tileModeY = Shader.TileMode.REPEAT
        }

        binding?.background?.apply {
            // FIT_XY stretches the drawable to the view's bounds, so the tiled bitmap covers the
            // whole area.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(backgroundImageDrawable)
        }

        viewModel.progress.observe(viewLifecycleOwner) { isLoading ->
            binding?.progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }
        // A tapped achievement opens the board, group overview or details sheet it leads to.
        viewModel.clicks.observe(viewLifecycleOwner) { openAchievement(it) }
        // An error only ends the loading state here, and no message is shown.
        viewModel.error.observe(viewLifecycleOwner) {
            binding?.progress?.visibility = View.GONE
        }
    }

    /**
     * Neither an empty-state view nor a snackbar anchor is supplied to the base class.
     */
    override val emptyState: EmptyStateView? = null

    override val snackbarAnchor = null

    override fun onResumeAction() {
        // no op
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        Logger.d(item)
        // After logging the item, returning false reports it as not handled.
        return false
    }

    /**
     * Search stays off for this tab.
     */
    override val isSearchEnabled: Boolean = false
}
