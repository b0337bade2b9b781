/*
 * Shows a DialogModel as a Material 3 alert dialog, filling each optional slot only when its field
 * is non-null.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** Shows [model] as an alert dialog (the profile edit screen's). */
@Composable
fun DialogHost(model: DialogModel) {
    // Both closing the dialog and the dismiss button call onDismiss; a null dismissText, iconRes,
    // title or message leaves that slot out, so the minimal dialog is just the confirm button.
    AlertDialog(
        onDismissRequest = model.onDismiss,
        confirmButton = { TextButton(onClick = model.onConfirm) { Text(model.confirmText) } },
        dismissButton = model.dismissText?.let { text -> { TextButton(onClick = model.onDismiss) { Text(text) } } },
        icon = model.iconRes?.let { icon -> { Icon(painterResource(icon), contentDescription = null) } },
        title = model.title?.let { title -> { Text(title) } },
        text = model.message?.let { message -> { Text(message) } },
    )
}
