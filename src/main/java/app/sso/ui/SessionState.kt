package app.sso.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Held nowhere in the first commit; written from its one caller (SheetCollapseAction): what closes
 * the SDK's bottom sheet, by hiding it.
 */
@OptIn(ExperimentalMaterialApi::class)
class SessionState {
    suspend fun close(sheetState: ModalBottomSheetState) = sheetState.hide()
}
