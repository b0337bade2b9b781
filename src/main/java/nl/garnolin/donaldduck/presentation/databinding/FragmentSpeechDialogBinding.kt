package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import app.dialog.SpeechDialogBindingFunction
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of layout fragment_speech_dialog (the speech bubble: its message, the pointer under it
 * and a title) that SpeechDialogFragment binds; bind looks them up as
 * SpeechDialogBindingFunction does.
 */
class FragmentSpeechDialogBinding(
    val message: DuckTextView,
    val pointer: View,
    val title: DuckTextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSpeechDialogBinding = SpeechDialogBindingFunction.BINDING_FUNCTION(view)
    }
}
