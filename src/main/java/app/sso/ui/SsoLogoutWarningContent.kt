package app.sso.ui

import androidx.compose.runtime.Composable
import app.theme.ThemeMode
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity

/**
 * The logout warning dialog's content: the dialogs' content lambda (SsoDialogContentLambda mode 2:
 * the activity's logout sheet in the SDK's theme for [appearance]), headed by [logoId].
 */
@Composable
internal fun SsoLogoutWarningContent(
    activity: SsoLogoutWarningDialogActivity,
    appearance: ThemeMode,
    appSiteName: String?,
    logoId: Int?,
) {
    SsoDialogContentLambda(2, logoId, appSiteName, activity, appearance)()
}
