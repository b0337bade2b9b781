/*
 * Shows one PopupItem from the navigation args as a dialog: a title, an optional description, an
 * optional image and a confirm button. The popup layout's width is set to a fixed share of the
 * display width. Height follows the content. The confirm button and the close button both leave
 * the dialog by navigating up.
 */
package nl.garnolin.donaldduck.presentation.reader.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil3.load
import app.dialog.PopupDialogArgs
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentFeatureDialogBinding
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import by.kirich1409.viewbindingdelegate.viewBinding

class HoedzoekerDialogFragment: DialogFragment(R.layout.fragment_feature_dialog) {

    private val binding by viewBinding(FragmentFeatureDialogBinding::bind)
    /**
     * Each read rebuilds the args lazy from the fragment's arguments, so content always mirrors
     * the current arguments.
     */
    private val content: PopupItem get() = navArgs<PopupDialogArgs>().value.content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rect(0, 0, w, h).width() is just the display width in pixels, w. For example, a share of
        // 0.8 on a 1080 px display gives 864.0, which becomes 864 px below.
        val width = ResourcesCompat.getFloat(
            resources, R.dimen.feature_dialog_width_percent
        ) * Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels).width()

        // A transparent window background leaves only the popup layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding?.popupLayout?.run {
            // The plain cast requires the popup layout to sit in a ConstraintLayout; any other
            // params type throws here.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.width = width.toInt()
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }

        binding?.run {
            val hzImage = image
            val hzButton = button
            // The description is shown in titleView, so that view starts hidden and appears only
            // when a description exists. A null title keeps the layout's own dialogTitle text.
            titleView.visibility = View.GONE
            content.title?.let { dialogTitle.text = it }
            content.description?.let {
                titleView.text = it
                titleView.visibility = View.VISIBLE
            }
            messageView.visibility = View.GONE
            hzButton.text = requireContext().getText(R.string.positive_alert_text)
            // The image shows from the start whenever a URL exists. The load listener then hides
            // it on failure and shows it on success.
            hzImage.visibility = if (content.imageUrl != null) View.VISIBLE else View.GONE
            hzImage.load(content.imageUrl) {
                listener(
                    onError = { _, _ -> hzImage.visibility = View.GONE },
                    onSuccess = { _, _ -> hzImage.visibility = View.VISIBLE }
                )
            }
            hzButton.setOnClickListener {
                findNavController().navigateUp()
            }
            closeButton.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }
}
