package app.sso.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ThemeMode
import net.pellatix.pipoidcsdk.model.PipSession

/**
 * Used by the content of SsoMultipleSessionDialogActivity: the multiple-session sheet for
 * [sessions] in [appearance], naming the app [appSiteName], with the header logo [logoId]. It draws
 * the sheet through the dialog's content lambda (SsoMultipleSessionContent, mode 0) with the
 * activity's view model.
 */
@Composable
internal fun SsoMultipleSessionContent(
    sessions: List<PipSession>,
    appearance: ThemeMode,
    appSiteName: String?,
    logoId: Int?,
) {
    SsoMultipleSessionContent(
        mode = 0,
        viewModel = viewModel<SsoViewModel>(),
        list = sessions.map { it.sessionInfo },
        themeMode = appearance,
        brandName = appSiteName,
        sessionCount = logoId,
    )()
}
