package dialog

import androidx.annotation.DrawableRes

/**
 * A dialog a Compose screen shows: its texts, an optional icon, and what each button runs
 * ([confirmText] runs [onConfirm]; [dismissText], when given, runs [onDismiss], as closing the
 * dialog does). The profile edit screen's delete confirmation and its save-failure notice use it;
 * app.profile.ProfileScreen's logout confirmation names it LogoutDialogData.
 */
data class DialogModel(
    val title: String?,
    val message: String?,
    @DrawableRes val iconRes: Int?,
    val confirmText: String,
    val dismissText: String?,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
)

typealias LogoutDialogData = DialogModel
