package app.sso.ui

import androidx.compose.runtime.Composable
import app.theme.ThemeMode
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity

/** The single-session dialog's content: its popup in the SDK's theme for [appearance]. */
@Composable
internal fun SsoSingleSessionContent(
    activity: SsoSingleSessionDialogActivity,
    appearance: ThemeMode,
    email: String?,
    logoId: Int?,
) {
    // Only DARK gives the dark theme.
    SsoTheme(darkTheme = appearance == ThemeMode.DARK) {
        SingleSessionPopup(activity.viewModel, email, logoId)
    }
}

/** The single-session popup over the screen. */
@Composable
internal fun SingleSessionPopup(state: SingleSessionState, email: String?, logo: Int?) {
    singleSessionPopupContent(state, logo, email)()
}
