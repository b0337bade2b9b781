package app.sso.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme.ThemeMode
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity

/**
 * The single-session dialog's content: the dialogs' content lambda (SsoDialogContentLambda, whose
 * modes other than 0, 1 and 2 take this activity), with the logo as its Int and the address as its
 * String.
 */
@Composable
internal fun SsoSingleSessionContent(
    activity: SsoSingleSessionDialogActivity,
    appearance: ThemeMode,
    email: String?,
    logoId: Int?,
) {
    SsoDialogContentLambda(3, logoId, email, activity, appearance)()
}

/** The single-session popup over the screen. */
@Composable
internal fun SingleSessionPopup(state: SingleSessionState, email: String?, logo: Int?) {
    singleSessionPopupContent(state, logo, email)()
}

/**
 * The single-session popup as the dialogs' content (LogoutWarningDialogContent) calls it: written
 * from that caller, in its order: the logo in the count's slot, the address in the brand's.
 */
@Composable
internal fun SingleSessionDialogBody(viewModel: SingleSessionState, sessionCount: Int?, brandName: String?) {
    singleSessionPopupContent(viewModel, sessionCount, brandName)()
}

/**
 * The single-session popup's confirm button label (used by singleSessionPopupContent): the close
 * message, "Melding sluiten" (ButtonLabelContent's).
 */
internal val confirmButtonContent: @Composable RowScope.() -> Unit = { ButtonLabelContent.CLOSE_MESSAGE_BUTTON.invoke() }
