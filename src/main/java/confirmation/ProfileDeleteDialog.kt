package confirmation

import dialog.DialogModel

/**
 * The confirmation asked before a profile is deleted: [positiveText] confirms (runs [onConfirm]),
 * [neutralText] cancels (runs [onCancel], as closing it does). Held nowhere in the first commit;
 * written from its caller (the profile edit screen).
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
