/*
 * Shows a speech dialog with a title, an optional message and an optional pointer, all read from
 * the navigation args. The window gets a transparent background and a width that is a set share of
 * the display width, with height wrapping the content. The views are filled in onStart, so they
 * are refreshed each time the dialog starts.
 */
package nl.garnolin.donaldduck.presentation.reader.dialogs

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import dialogs.SpeechDialogArgs
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentSpeechDialogBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class SpeechDialogFragment : DialogFragment(R.layout.fragment_speech_dialog) {

    private val binding by viewBinding(FragmentSpeechDialogBinding::bind)
    private val args: SpeechDialogArgs get() = navArgs<SpeechDialogArgs>().value

    override fun onStart() {
        super.onStart()
        binding?.run {

            pointer.visibility = if (args.hasPointer) View.VISIBLE else View.GONE
            // The message view is hidden when the args carry no message.
            message.visibility = if (text != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val onSurgeonVisitText = text
            message.text = onSurgeonVisitText

            title.text = args.title
            // The title gets the same side and bottom margin on every edge but the top. The top
            // uses half the default vertical margin when a message sits above it, and the full
            // margin otherwise.
            title.setPadding(
                margin,
                if (message.visibility == View.VISIBLE) {
                    requireContext().resources.getDimension(
                        R.dimen.default_vertical_margin_half
                    )
                } else {
                    margin.toFloat()
                }.toInt(),
                margin,
                margin
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val width = ResourcesCompat.getFloat(
            resources, R.dimen.op_bezoek_bij_dialog_width_percent
        ) * Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels).width()

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // setLayout fixes the window at the computed pixel width, while the height follows the
        // content.
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    //region Helper functions

    private val margin get() = requireContext().resources.getDimension(R.dimen.op_bezoek_bij_margin).toInt()
    /**
     * This getter reads the message from the args again on each access.
     */
    private val text get() = args.message

    //endregion
}
