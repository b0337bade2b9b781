package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_feature_dialog (the popup card: title, text, message, image, a
 * button and a close button) that the popup dialogs bind.
 */
class FragmentFeatureDialogBinding(
    private val rootView: ConstraintLayout,
    val popupLayout: ConstraintLayout,
    val dialogTitle: DuckTextView,
    val titleView: DuckTextView,
    val messageView: DuckTextView,
    val image: ImageView,
    val button: Button,
    val closeButton: ImageButton
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentFeatureDialogBinding = FragmentFeatureDialogBinding(
            view as ConstraintLayout,
            view.required(R.id.popup_layout),
            view.required(R.id.dialog_title),
            view.required(R.id.title_view),
            view.required(R.id.message_view),
            view.required(R.id.image),
            view.required(R.id.button),
            view.required(R.id.close_button)
        )

        /** A view the layout must hold: a missing one fails as a generated binding fails. */
        private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
