package confirmation

import dialog.DialogModel

/**
 * The confirmation asked before a profile is deleted (on the profile edit screen): [positiveText]
 * confirms (runs [onConfirm]), [neutralText] cancels (runs [onCancel], as closing it does).
 */
fun ProfileDeleteDialog(
    title: String,
    message: String,
    icon: Int,
    positiveText: String,
    neutralText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
): DialogModel = DialogModel(title, message, icon, positiveText, neutralText, onConfirm, onCancel)
