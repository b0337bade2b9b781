package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.presentation.R

/** The views of layout fragment_feature_dialog that the feature popup uses. */
class FragmentFeatureDialogBinding(
    val root: ConstraintLayout,
    val popupLayout: ConstraintLayout,
    val button: Button,
    val closeButton: ImageButton,
) {
    companion object {
        fun bind(rootView: View): FragmentFeatureDialogBinding {
            var id = R.id.popup_layout
            val popupLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
            if (popupLayout != null) {
                id = R.id.button
                val button = ViewBindings.findChildViewById<Button>(rootView, id)
                if (button != null) {
                    id = R.id.close_button
                    val closeButton = ViewBindings.findChildViewById<ImageButton>(rootView, id)
                    if (closeButton != null) {
                        return FragmentFeatureDialogBinding(rootView as ConstraintLayout, popupLayout, button, closeButton)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
