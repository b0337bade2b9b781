/*
 * Builds the account-choice bottom sheet. The multiple-session entry wraps it in the SSO theme,
 * which is dark only for ThemeMode.DARK. The sheet opens fully expanded, and SsoLoginSheetContent
 * supplies its body. Whenever composition finds the sheet hidden, a dismissal event is offered to
 * the view model's event stream.
 */
package app.sso.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.theme.ThemeMode

internal object SsoDialogs {

    @Composable
    fun showMultipleSessionDialog(
        viewModel: SsoViewModel,
        accounts: List<Account>,
        themeMode: ThemeMode,
        brandName: String?,
        sessionCount: Int?,
    ) {
        // Every other ThemeMode value gives the light theme.
        val isDark = themeMode == ThemeMode.DARK

        SsoTheme(darkTheme = isDark) {
            showLogoutSheet(
                accounts = accounts,
                sessionCount = sessionCount,
                brandName = brandName,
                viewModel = viewModel
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun showLogoutSheet(
        accounts: List<Account>,
        sessionCount: Int?,
        brandName: String?,
        viewModel: SsoViewModel
    ) {
        // skipHalfExpanded leaves the sheet only two positions, expanded and hidden, so a swipe
        // down closes it instead of stopping halfway.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true
        )

        // The sheet has been closed: let the view model know
        if (!sheetState.isVisible) {
            // tryEmit does not suspend, and its Boolean result is ignored, so an event the flow
            // cannot take at once is lost. The check runs on each recomposition while the sheet
            // stays hidden, so SheetDismissed can be emitted more than once.
            viewModel.events.tryEmit(SheetDismissed)
        }

        // The scope is tied to this composition and handed to the sheet content, so its click
        // handler can call the suspending hide().
        val scope = rememberCoroutineScope()
        // content is empty, so only the sheet is shown. testTagsAsResourceId exposes test tags as
        // resource ids to UI test tools.
        ModalBottomSheetLayout(
            sheetContent = {
                SsoLoginSheetContent(
                    sheetState = sheetState,
                    accounts = accounts,
                    brandName = brandName,
                    sessionCount = sessionCount,
                    viewModel = viewModel,
                    scope = scope
                )(this)
            },
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = {}
        )
    }
}
