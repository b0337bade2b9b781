/*
 * Shows a feature popup sized to a fraction of the screen width and fills it from the view model.
 * Three observed view-model streams drive it: content sets the texts, the image and the popup's
 * visibility; contentAvailable enables the accept button; and any error emission dismisses the
 * dialog. Accepting first notifies the view model and then posts the current content to the parent
 * fragment manager. The close button only dismisses.
 */
package nl.garnolin.donaldduck.presentation.featuredialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.load
import coil3.request.error
import featuredialog.FeatureBaseDialogFragment
import featuredialog.FeatureDialogFragmentArgs
import featuredialog.FeatureDialogViewModel
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentFeatureDialogBinding

class FeatureDialogFragment : FeatureBaseDialogFragment(R.layout.fragment_feature_dialog) {

    private val binding: FragmentFeatureDialogBinding?
            by viewBinding(FragmentFeatureDialogBinding::bind)
    private val viewModel by viewModels<FeatureDialogViewModel>()
    private val parentViewModel by navArgs<FeatureDialogFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val proportion =
            ResourcesCompat.getFloat(resources, R.dimen.feature_dialog_width_percent)
        // These are the system display metrics, so the width is the whole screen's, not the
        // window's. For example, 1080 px at a proportion of 0.8 gives 864 px.
        val outMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, outMetrics.widthPixels, outMetrics.heightPixels)
        // The float product is truncated by toInt below, so 864.9 becomes 864.
        val dialogWidth = (rect.width() * proportion)

        // A transparent window background means only popupLayout's own drawing shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // binding is nullable, so the sizing is skipped when no view is bound.
        binding?.let {
            val lp = it.popupLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.width = dialogWidth.toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.popupLayout.layoutParams = lp
        }

        viewModel.run {
            content.observe(viewLifecycleOwner) { dialogContent ->
                binding?.popupLayout?.isVisible = dialogContent != null
                binding?.run {
                    dialogTitle.text = dialogContent?.title?.resolve(requireContext())
                    titleView.text = dialogContent?.messageTitle?.resolve(requireContext())
                    messageView.text = dialogContent?.messageSubtitle?.resolve(requireContext())
                    button.text = dialogContent?.buttonText?.resolve(requireContext())
                    // Without an image (or when it fails) the fallback thumbnail shows.
                    image.load(dialogContent?.image) { error(R.drawable.thumbnail_fallback_image) }
                }
            }
            // A null value counts as unavailable, so the button stays disabled until true arrives.
            contentAvailable.observe(viewLifecycleOwner) { available ->
                binding?.button?.isEnabled = available == true
            }
            // The error value is ignored; any emission closes the dialog.
            error.observe(viewLifecycleOwner) { dismiss() }
        }

        binding?.button?.setOnClickListener {
            viewModel.onAcceptClicked()
            // The key comes from the navigation arguments, so the caller chooses which listener
            // gets the content, under that key and "popup_result" (where each listener reads it).
            // The dialog stays open.
            val key = parentViewModel.featureDialogResultKey
            parentFragmentManager.setFragmentResult(key, bundleOf(key to viewModel.content.value, "popup_result" to viewModel.content.value))
        }
        binding?.closeButton?.setOnClickListener { dismiss() }
    }
}
