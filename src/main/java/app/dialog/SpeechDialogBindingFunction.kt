/*
 * Binds the speech dialog layout by looking up each required child view by id, in a fixed order.
 * It builds the binding only when all five are found. The first missing view ends the checks and
 * raises an exception that names it.
 */
package app.dialog

import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentSpeechDialogBinding
import androidx.viewbinding.ViewBindings

internal class SpeechDialogBindingFunction : (View) -> FragmentSpeechDialogBinding {

    companion object {
        @JvmField
        val BINDING_FUNCTION = SpeechDialogBindingFunction()
    }

    override fun invoke(rootView: View): FragmentSpeechDialogBinding {
        // id is reassigned before each lookup, so when the checks stop, it holds the id of the
        // view that was missing.
        var id: Int = R.id.guideline
        // guideline and text_container are only checked for presence. Neither is passed into the
        // binding.
        val guideline: Guideline? = ViewBindings.findChildViewById(rootView, id)
        if (guideline != null) {
            id = R.id.message
            val messageTextView: DuckTextView? = ViewBindings.findChildViewById(rootView, id)
            if (messageTextView != null) {
                id = R.id.pointer
                val pointerView: View? = ViewBindings.findChildViewById(rootView, id)
                if (pointerView != null) {
                    id = R.id.text_container
                    val scrollView: ScrollView? = ViewBindings.findChildViewById(rootView, id)
                    if (scrollView != null) {
                        id = R.id.title
                        val titleTextView: DuckTextView? = ViewBindings.findChildViewById(rootView, id)
                        if (titleTextView != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val root: ConstraintLayout = rootView as ConstraintLayout
                            return FragmentSpeechDialogBinding(
                                messageTextView,
                                pointerView,
                                titleTextView
                            )
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. For example, if only title is missing, id
        // is R.id.title and the message shows its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
    }
}
