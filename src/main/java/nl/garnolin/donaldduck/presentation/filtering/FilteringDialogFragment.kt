/*
 * Bottom-sheet dialog that lists filtering options from a view model and reports the selection
 * when it closes. The view model supplies a title, the option list and a change signal. Item
 * clicks go from the adapter straight to the view model's onItemClick, and each change triggers a
 * full adapter refresh. The adapter exists only between onViewCreated and onDestroyView. On
 * tablets the sheet is expanded on every resume, and every dismissal posts the view model's
 * selectedOption to the parent fragment manager.
 */
package nl.garnolin.donaldduck.presentation.filtering

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import personalized.DividerDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import featuredialog.FeatureBaseDialogFragment
import app.filtering.FilteringDialogFragmentArgs
import app.filtering.FilteringDialogViewModel
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentFilterDialogBinding
import sorting.SortingOptionAdapter
import app.system.WindowHelper
import util.RichTextUtils

class FilteringDialogFragment : FeatureBaseDialogFragment(R.layout.fragment_filter_dialog) {

    val binding: FragmentFilterDialogBinding?
            by viewBinding(FragmentFilterDialogBinding::bind)

    /**
     * This is set in onViewCreated and cleared in onDestroyView, so the fragment holds no adapter
     * while it has no view.
     */
    private var adapter: SortingOptionAdapter? = null

    private val viewModel by viewModels<FilteringDialogViewModel>()
    private val parentViewModel by navArgs<FilteringDialogFragmentArgs>()

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The expand is repeated on each resume, so the sheet is reopened fully even after the
        // user has collapsed it.
        if (RichTextUtils.isTablet(requireContext())) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            // The bottom inset becomes the root's bottom padding, so the list ends above the
            // bottom system inset.
            WindowHelper.setWindowInsetsListener(it) { insets ->
                binding?.root?.updatePadding(bottom = insets.bottom)
            }
        }

        dialog?.window?.attributes?.windowAnimations = R.style.DuckBottomSheetAnimation

        binding?.recyclerView?.let {
            val decoration = DividerDecoration(requireContext()).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_inset_24)?.let {
                    divider = it
                }
            }
            it.addItemDecoration(decoration)
        }

        binding?.let {
            adapter = SortingOptionAdapter(viewModel::onItemClick)
            it.recyclerView.adapter = adapter
        }

        viewModel.run {
            titleData.observe(viewLifecycleOwner) { title -> dialog?.setTitle(title) }
            // The options are copied with toList because submitList takes a List, not an Iterable.
            optionsData.observe(viewLifecycleOwner, ::onSortingOptions)
            // The change signal carries no position, so the whole list is rebound.
            changes.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }
        }
    }

    private fun onSortingOptions(options: Iterable<FilteringOption>) {
        adapter?.submitList(options.toList())
    }

    override fun getTheme() = R.style.DuckBottomSheet

    /**
     * The dialog is built with the theme from getTheme, so the DuckBottomSheet style applies.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A result is posted on every dismissal, whatever closed the sheet, under the key
        // argument; the current selection goes under "popup_result".
        val titleRes = parentViewModel.key
        parentFragmentManager.setFragmentResult(
            titleRes,
            bundleOf("popup_result" to viewModel.selectedOption)
        )
    }

}
