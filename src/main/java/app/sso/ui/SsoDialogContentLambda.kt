/*
 * Packs the arguments for one of several dialog bodies and picks the body by mode when composed,
 * casting primary and secondary to the types that mode expects. Mode 0 shows the logout sheet
 * directly. Modes 1 and up render themed content, and mode 2 and the default branch fetch the view
 * model from an activity only at invoke time.
 */
package app.sso.ui

import androidx.compose.runtime.Composable
import app.theme.ThemeMode
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity

internal class SsoDialogContentLambda(
    private val mode: Int,
    private val sessionCount: Int?,
    private val brandName: String?,
    private val primary: Any,
    private val secondary: Any
) {
    @Composable
    operator fun invoke() {
        // The constructor accepts Any, so an argument of the wrong type for its mode fails with a
        // ClassCastException during composition, not when the object is built.
        when (mode) {
            0 -> SsoDialogs.showLogoutSheet(
                accounts = primary as List<Account>,
                sessionCount = sessionCount,
                brandName = brandName,
                viewModel = secondary as SsoViewModel
            )

            // Here primary is already the state object, so no activity lookup is needed.
            1 -> ThemedLogoutWarningContent(
                viewModel = primary as SingleSessionState,
                themeMode = secondary as ThemeMode,
                brandName = brandName,
                sessionCount = sessionCount
            )

            // The activity's view model is read once per composition of this branch.
            2 -> {
                val vm = (primary as SsoLogoutWarningDialogActivity).viewModel
                ThemedSessionSheetContent(
                    viewModel = vm,
                    themeMode = secondary as ThemeMode,
                    brandName = brandName,
                    sessionCount = sessionCount
                )
            }

            else -> {
                // Every mode other than 0, 1 or 2 lands here, so primary must then be a
                // single-session dialog activity.
                val vm = (primary as SsoSingleSessionDialogActivity).viewModel
                ThemedLogoutWarningContent(
                    viewModel = vm,
                    themeMode = secondary as ThemeMode,
                    brandName = brandName,
                    sessionCount = sessionCount
                )
            }
        }
    }
}
