package app.sso.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Used by SheetCollapseAction: what closes the SDK's bottom sheet, by hiding it.
 */
@OptIn(ExperimentalMaterialApi::class)
class SessionState {
    suspend fun close(sheetState: ModalBottomSheetState) = sheetState.hide()
}
