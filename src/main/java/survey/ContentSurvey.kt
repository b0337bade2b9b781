/*
 * Shows a content-survey alert dialog from any Context. Its positive button hands onClick, the
 * popup and 3 to a DialogClickListener, and its negative button does nothing beyond closing.
 */
package survey

import app.analytics.DialogClickListener
import android.content.Context
import callbacks.ComposableFunction1
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

fun Context.showContentSurvey(
    popup: PopupItem,
    onClick: ComposableFunction1
) {
    MaterialAlertDialogBuilder(this, R.style.DuckAlertDialog_Destructive).apply {
        setTitle(R.string.content_survey_title)
        setMessage(R.string.content_survey_message)

        setPositiveButton(R.string.content_survey_positive_button, DialogClickListener(onClick, popup, 3))

        // The empty listener leaves the click to the dialog's own dismissal.
        setNegativeButton(R.string.content_survey_negative_button) { _, _ ->
            // dismiss
        }

        setIcon(R.drawable.ic_feedback)
        show()
    }
}
