/*
 * Shows the multi-session logout warning as a modal bottom sheet, themed from the host's theme
 * mode. The sheet holds LogoutConfirmationSheet, and the background content is empty. Hiding the
 * sheet is reported to the view model as SheetHidden, a check that runs on every recomposition
 * while the sheet is not visible.
 */
package app.sso.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeMode

/**
 * Themed wrapper for [SessionBottomSheet]. Applies the host-provided theme mode.
 */
@Composable
fun ThemedSessionSheetContent(
    viewModel: MultipleSessionState,
    themeMode: ThemeMode,
    brandName: String?,
    sessionCount: Int?,
) {
    val dark = themeMode == ThemeMode.DARK
    SsoTheme(dark) {
        SessionContentLambda(brandName, sessionCount, viewModel).invoke()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SessionBottomSheet(
    brandName: String?,
    sessionCount: Int?,
    viewModel: MultipleSessionState,
) {
    // Opening expanded and skipping the half-expanded stop means a swipe goes straight from full
    // to hidden.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )

    // Report to the view model once the sheet is no longer visible
    if (!modalSheetState.isVisible) viewModel.events.post(SheetHidden)

    // Only the top corners are rounded, as the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            val mAccount = LogoutConfirmationSheet(sessionCount, brandName, viewModel)
            mAccount.invoke()
        },
        modifier = Modifier.semantics(mergeDescendants = false, properties = TestTagSemantics.logoutWarningTag),
        sheetState = modalSheetState,
        sheetShape = shape,
    ) {
        // This content draws nothing, so behind the sheet there is only the scrim.
        PreviewContentLambda.DEFAULT_INSTANCE.invoke()
    }
}
