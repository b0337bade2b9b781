/*
 * Defers the multiple-session dialog until composition. Mode 0 uses the view model passed in, and
 * any other mode reads it from the activity at invoke time.
 */
package app.sso.ui

import androidx.compose.runtime.Composable
import app.theme.ThemeMode
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity

internal class SsoMultipleSessionContent(
    private val mode: Int,
    private val viewModel: SsoViewModel? = null,
    private val list: List<Account>,
    private val themeMode: ThemeMode,
    private val brandName: String? = null,
    private val sessionCount: Int? = null,
    private val activity: SsoMultipleSessionDialogActivity? = null
) {
    @Composable
    operator fun invoke() {
        // The source that the mode picks must be non-null, otherwise !! throws a
        // NullPointerException during composition.
        if (mode == 0) {
            SsoDialogs.showMultipleSessionDialog(
                viewModel!!,
                list,
                themeMode,
                brandName,
                sessionCount
            )
        } else {
            SsoDialogs.showMultipleSessionDialog(
                activity!!.viewModel,
                list,
                themeMode,
                brandName,
                sessionCount
            )
        }
    }
}
