package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/** The views of layout fragment_speech_dialog that SpeechDialogFragment binds. */
class FragmentSpeechDialogBinding(
    private val rootView: ConstraintLayout,
    val closeButton: ImageButton,
    val descriptionView: DuckTextView,
    val titleView: DuckTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSpeechDialogBinding = FragmentSpeechDialogBinding(
            view as ConstraintLayout,
            view.required(R.id.close_button),
            view.required(R.id.description_view),
            view.required(R.id.title_view)
        )

        /** A view the layout must hold: a missing one fails as a generated binding fails. */
        private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
