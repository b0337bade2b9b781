/*
 * Shows a fragment, whose class is chosen by the caller, inside a bottom sheet dialog that fills
 * the screen. Arguments come lazily from BottomSheetArgsProvider. onViewCreated places the child
 * fragment in the binding root, and onStart opens the sheet fully and applies the draggable flag.
 * Cancelling finishes the host activity when it is an AmaliaOverlayActivity.
 */
package overlay.fragments

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import callbacks.ActionCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.replaceFragment
import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import observers.LifecycleActionObserver
import viewbinding.LazyViewModel

class OverlayBottomSheetFragment :
    BottomSheetDialogFragment(),
    OnBackPressedDispatcherOwner {

    /**
     * Each lazy value runs its provider once, on first read, so a missing argument throws
     * IllegalArgumentException at that read rather than at construction.
     */
    private val fragmentClass by lazy { BottomSheetArgsProvider(this, 0).invoke() as Class<Fragment> }
    private val fragmentArgs by lazy { BottomSheetArgsProvider(this, 1).invoke() as Bundle }
    private val isDraggable by lazy { BottomSheetArgsProvider(this, 2).invoke() as Boolean }
    /**
     * Index 3 inflates the host layout through O, and index 4 creates the holder registered on the
     * view lifecycle.
     */
    private val binding: McdpgOverlayHostFragmentBinding by LazyViewModel(BottomSheetArgsProvider(this, 3), BottomSheetArgsProvider(this, 4))
    override val onBackPressedDispatcher = OnBackPressedDispatcher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        dialog.dismissWithAnimation = true
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib.")
        // Full height, a peek height equal to the display height and skipCollapsed together keep
        // the sheet fully open instead of partly peeking.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.apply {
            val bottomSheetBehavior = BottomSheetBehavior.from(this)
            bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
        }
        // onStart runs on every start, so the height, the expanded state and the draggable flag
        // are applied again each time.
        val draggable = isDraggable
        val draggableSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib.")
        BottomSheetBehavior.from(draggableSheet).isDraggable =
            draggable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the only read of fragmentClass and fragmentArgs, so their missing-argument
        // errors surface here.
        replaceFragment(childFragmentManager, tag = "BottomSheetFragmentTag", containerViewId = binding.root.id, fragmentClass = fragmentClass, args = fragmentArgs)
        // When LifecycleActionObserver fires the callback, onCancel runs directly and finishes the
        // overlay activity; dialog!! throws NullPointerException if no dialog exists at that
        // moment.
        val callback = ActionCallback { onCancel(dialog!!) }
        lifecycle.addObserver(LifecycleActionObserver(this, callback, 1))
    }

    /**
     * Only a host that is an AmaliaOverlayActivity is finished; with any other activity,
     * cancelling has no further effect here.
     */
    override fun onCancel(dialog: DialogInterface) {
        with(requireActivity()) {
            (this as? AmaliaOverlayActivity)?.finish()
        }
    }

    /** The binding's maker (BottomSheetArgsProvider's kind 3): the host layout inflated by OverlayHostBindingInflater. */
    fun O(): McdpgOverlayHostFragmentBinding = OverlayHostBindingInflater(layoutInflater)

    companion object
}
