package toast

import android.content.Context
import dialog.DialogModel
import ui.text.DebugValue

/**
 * A notice (such as a failed save) as a dialog with one OK button that runs [onDismiss] (used by
 * the profile edit screen).
 */
fun DebugValue.toDialog(context: Context, onDismiss: () -> Unit): DialogModel =
    DialogModel(null, resolve(context), null, context.getString(android.R.string.ok), null, onDismiss, onDismiss)
