/*
 * Click handler that launches session.close on the given scope, so invoke returns at once while
 * the sheet state is closed in a coroutine.
 */
package app.sso.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SheetCollapseAction(
    private val scope: CoroutineScope,
    private val session: SessionState,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            session.close(sheetState)
        }
    }
}
