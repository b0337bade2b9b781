package app.sso.ui

import androidx.compose.runtime.Composable

/**
 * Composable slot that shows the single-session popup.
 */
internal fun singleSessionPopupSlot(
    state: SingleSessionState,
    email: String?,
    logo: Int?
): @Composable () -> Unit = {
    SingleSessionPopup(state, email, logo)
}
