/*
 * Shows an achievement's details in a bottom sheet dialog. On view creation it sizes and styles
 * the progress bar, attaches a fresh items adapter and the close action, then re-renders icon,
 * progress and item grid each time the view model's observed state changes. The adapter exists
 * only between onViewCreated and onDestroyView. On tablets the sheet is forced fully expanded on
 * every resume. updateProgress and setButtonsVisible are internal, so other module code can drive
 * them too.
 */
package nl.garnolin.donaldduck.presentation.achievements.details

import achievementassets.AchievementIcons
import achievementdetails.AchievementDetailsViewModel
import achievementgrid.ColumnCount
import achievementitems.AchievementItem
import achievementitems.AchievementItemDiffCallback
import achievementitems.AchievementItemsAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import bottomsheet.DuckBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import contextextensions.isTablet
import drawables.getDrawableCompat
import nl.garnolin.donaldduck.presentation.R
import presentationbinding.FragmentAchievementDialogBinding
import windowinsets.configureForEdgeToEdge
import kotlin.math.roundToInt

internal class AchievementDetailsFragment : DuckBottomSheetDialogFragment(R.layout.fragment_achievement_dialog, 1) {
    /**
     * Declared nullable, so every use goes through ?. and does nothing when it yields null.
     */
    private val binding: FragmentAchievementDialogBinding? by viewBinding(FragmentAchievementDialogBinding::bind)
    private val viewModel: AchievementDetailsViewModel by viewModels()
    /**
     * Cleared in onDestroyView; after that, updateItems' submitList call does nothing.
     */
    private var adapter: AchievementItemsAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Only tablets force the expanded state; elsewhere the sheet keeps its default behaviour.
        if (requireContext().isTablet) {
            (dialog as? BottomSheetDialog)
                ?.behavior
                ?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root is supplied lazily and may be null if no binding is available.
        dialog?.window?.configureForEdgeToEdge { binding?.root }

        binding?.apply {
            // Height comes from a dimension resource, rounded to whole pixels; requestLayout is
            // needed so the changed layout params take effect.
            progressBar.binding.progressBar.layoutParams.height =
                resources.getDimension(R.dimen.achievements_progress_bar_height).roundToInt()
            progressBar.binding.progressBar.requestLayout()

            progressBar.binding.progressBar.progressDrawable = requireContext()
                .getDrawableCompat(R.drawable.achievement_progress)
        }

        dialog?.window?.attributes?.windowAnimations = R.style.DuckBottomSheetAnimation

        binding?.apply {
            adapter = AchievementItemsAdapter(AchievementItemDiffCallback)
            rvAchievementItems.adapter = adapter

            closeButton.setOnClickListener { dismiss() }
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.achievementDetailsFlow.observe(viewLifecycleOwner) { uiState ->
            updateIcon(uiState.icon)
            updateProgress(fillPercentage = uiState.fillPercentage, progressText = uiState.rewardProgress)
            updateItems(uiState.columns, uiState.items)
        }
    }

    override fun getTheme() = R.style.DuckWhiteBottomSheet

    private fun updateIcon(hasIcon: Boolean) {
        binding?.apply {
            // Visibility follows hasIcon, but the image is always the same placeholder.
            achievementIcon?.isVisible = hasIcon
            achievementIcon?.setImageResource(placeholderIconRes)
        }
    }

    /**
     * Chosen once per fragment instance, so every state update shows the same placeholder;
     * random() throws if placeholders is empty.
     */
    private val placeholderIconRes = AchievementIcons.placeholders.random().toInt()

    private fun updateItems(columnCount: ColumnCount?, items: List<AchievementItem>?) {
        binding?.apply {
            rvAchievementItems?.isVisible = items != null

            val layoutManager = rvAchievementItems
                ?.layoutManager as? GridLayoutManager
            // Span count is read from the column count's integer resource (a resource of 3 gives 3
            // columns); a null column count falls back to 1.
            layoutManager?.spanCount = columnCount?.let {
                requireContext().resources.getInteger(it.resId)
            }
                ?: 1
        }
        // Outside the binding block, so it still runs when binding is null, as long as the adapter
        // exists.
        adapter?.submitList(items)
    }

    internal fun updateProgress(fillPercentage: Int?, progressText: String?) {
        binding?.apply {
            // A null percentage hides the bar, and the bar is still set to 0.
            progressBar?.isVisible = fillPercentage != null
            progressBar?.let {
                it.setProgressWithAnimation(fillPercentage ?: 0, true)
                // The percentage label is always hidden and cleared.
                it.binding.pollCardPercentage.isVisible = false
                it.binding.pollCardPercentage.text = null
            }

            rewardText?.isVisible = progressText != null
            rewardText?.text = progressText
        }
    }

    internal fun setButtonsVisible(hasReward: Boolean) {
        binding?.apply {
            // Reward button and its container are toggled together.
            rewardButton.isVisible = hasReward
            buttonsContainer.isVisible = hasReward
        }
    }
}
