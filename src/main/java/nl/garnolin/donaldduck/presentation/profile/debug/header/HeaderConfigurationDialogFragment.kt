/*
 * Shows a bottom sheet for editing a list of headers and an on/off switch, all backed by
 * ConfigViewModel. User input flows into the view model: the switch calls toggle, the list adapter
 * calls add and update, and item touch gestures on the list call remove with the item's position.
 * State comes back through LiveData observed on the view lifecycle. It feeds the adapter and the
 * switch, shows errors as toasts, dismisses the sheet and routes add events to
 * HeaderConfigurationActions. The view model is also registered as an observer of the fragment's
 * own lifecycle.
 */
package nl.garnolin.donaldduck.presentation.profile.debug.header

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import bottomsheet.DuckBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.environment3.ConfigViewModel
import app.environment3.HeaderConfigurationActions
import app.environment3.HeaderConfigurationAdapter
import ui.debugheader.HeaderAdapter
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentHeaderConfigurationDialogBinding
import device.DeviceInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.system.WindowHelper
import androidx.recyclerview.widget.ItemTouchHelper

class HeaderConfigurationDialogFragment :
    DuckBottomSheetDialogFragment(R.layout.fragment_header_configuration_dialog, 1) {

    val binding: FragmentHeaderConfigurationDialogBinding? by viewBinding(FragmentHeaderConfigurationDialogBinding::bind)
    val viewModel: ConfigViewModel by viewModels()
    private val screenHeight: Int by lazy { resources.displayMetrics.heightPixels }
    /**
     * Kept so the headers observer can reach the adapter; cleared in onDestroyView so it does not
     * outlive the view it belongs to.
     */
    var adapter: HeaderAdapter? = null

    /** The popup input's side padding (the key popup, HeaderConfigurationActions, reads it). */
    val inputPadding: Int by lazy { resources.getDimensionPixelSize(R.dimen.header_input_padding) }

    override fun getTheme(): Int = R.style.DuckBottomSheet

    override fun onStart() {
        super.onStart()

        // Only large screens open the sheet fully expanded; on other screens the sheet keeps its
        // default behavior state.
        if (DeviceInfo.isLargeScreen(requireContext())) {
            val dialog = dialog
            if (dialog is BottomSheetDialog) {
                dialog.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            // Pads the root's bottom by the bottom inset the helper reports, so the list ends
            // above that inset instead of under it.
            WindowHelper.setInsetsListener(it) { insets ->
                binding?.root?.setPadding(0, 0, 0, insets.bottom)
            }
        }

        dialog?.window?.attributes?.windowAnimations = R.style.DuckBottomSheetAnimation

        binding?.enabledSwitch?.setOnCheckedChangeListener { _, isChecked -> viewModel.toggle(isChecked) }

        binding?.recyclerView?.adapter = HeaderAdapter(
            onAddPressed = viewModel::add,
            onItemValueChanged = viewModel::update,
        ).also { adapter = it }

        binding?.let { viewBinding ->
            val recyclerView = viewBinding.recyclerView
            val context = requireContext()
            // The callback reports the adapter position of the item to drop, and the view model
            // removes the entry at that position.
            val callback = HeaderConfigurationAdapter(this, context) { position -> viewModel.remove(position) }
            ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        }

        viewModel.headers.observe(viewLifecycleOwner) { adapter?.submitList(it) }
        viewModel.isEnabled.observe(viewLifecycleOwner) { binding?.enabledSwitch?.isChecked = it }
        viewModel.errors.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) { dismiss() }
        // The add row asks for a header's name in the key popup (HeaderConfigurationActions'
        // default kind).
        viewModel.addEvents.observe(viewLifecycleOwner) { HeaderConfigurationActions(this, 5).invoke(it) }

        // Added to the fragment's lifecycle, not the view's; when the view is recreated, adding
        // the same observer again is ignored by the lifecycle registry.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }
}
