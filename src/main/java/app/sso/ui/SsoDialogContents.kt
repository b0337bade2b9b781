/*
 * Shows the single-session logout warning as a dialog, optionally wrapped in the SSO theme chosen
 * from the host's theme mode.
 */
package app.sso.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.theme.ThemeMode

/**
 * Themed wrapper for [LogoutWarningDialogContent]. Applies the host-provided theme mode.
 */
@Composable
fun ThemedLogoutWarningContent(
    viewModel: SingleSessionState,
    themeMode: ThemeMode,
    brandName: String?,
    sessionCount: Int?,
) {
    // Only ThemeMode.DARK selects the dark theme; every other mode passes false.
    val dark = themeMode == ThemeMode.DARK
    SsoTheme(dark) {
        LogoutWarningDialogContent(viewModel, brandName, sessionCount)
    }
}

@Composable
fun LogoutWarningDialogContent(
    viewModel: SingleSessionState,
    brandName: String?,
    sessionCount: Int?,
) {
    // Pressing back or tapping outside the dialog calls viewModel.dismiss().
    Dialog(onDismissRequest = { viewModel.dismiss() }) {
        SingleSessionDialogBody(viewModel, sessionCount, brandName)
    }
}
