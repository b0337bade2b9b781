/*
 * Holds the latest text field state, layout and geometry under a lock and sends them to the input
 * method as cursor anchor info. TextInputSession fills the fields inside synchronized(lock) and
 * calls sendCursorAnchorInfo while still holding it when dirty or monitoring is set. The four
 * include flags choose whether character bounds, the insertion marker, editor bounds and line
 * bounds go into the info. The builder, matrix values and matrix are reused on every send.
 */
package textinput

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo
import common.CursorAnchorInfoFactory
import geometry.FloatRect
import graphics.MatrixConversions
import graphics.MatrixValues
import account.VideoOwnerState
import positioning.PositionCalculator
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue

class CursorAnchorReporter(
    val platform: PositionCalculator,
    val inputMethodHost: VideoOwnerState,
) {
    var textFieldValue: TextFieldValue? = null
    var textLayoutResult: TextLayoutResult? = null
    var offsetMapping: OffsetMapping? = null
    val lock = Any()
    var matrixCallback: (MatrixValues) -> Unit = ValueChangeListener.noOpMatrix
    var monitoring = false
    var dirty = false
    val builder = CursorAnchorInfo.Builder()
    val matrixValues = MatrixValues()
    val matrix = Matrix()

    var selectionRect: FloatRect? = null
    var compositionRect: FloatRect? = null
    var includeCharacterBounds = false
    var includeInsertionMarker = false
    var includeEditorBounds = false
    var includeLineBounds = false

    /**
     * Precondition: all six state fields are non-null, since each is read with !!. This holds
     * after updateTextLayout, but not after updateState has cleared them.
     */
    fun sendCursorAnchorInfo() {
        val host = inputMethodHost
        val imm = host.inputMethodManager.value
        val view = host.view
        if (!imm.isActive(view)) return

        val values = matrixValues
        // The callback fills the shared matrix values first, then transformToScreen converts them
        // to screen coordinates before they are copied into the Android matrix.
        matrixCallback(values)
        platform.transformToScreen(values)
        val screenMatrix = matrix
        MatrixConversions.setFrom(screenMatrix, values)
        val value = textFieldValue!!
        val mapping = offsetMapping!!
        val layout = textLayoutResult!!
        val selection = selectionRect!!
        val composition = compositionRect!!
        val cursorAnchorInfo =
            CursorAnchorInfoFactory.build(
                builder,
                value,
                mapping,
                layout,
                screenMatrix,
                selection,
                composition,
                includeCharacterBounds,
                includeInsertionMarker,
                includeEditorBounds,
                includeLineBounds,
            )
        host.inputMethodManager.value.updateCursorAnchorInfo(view, cursorAnchorInfo)
        // Cleared only after a real send, so an early return while the input method is inactive
        // leaves the request pending.
        dirty = false
    }
}
