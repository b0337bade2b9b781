package sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.ui.unit.IntSize

/** Recalculates the sheet's anchor positions whenever its measured size changes. */
@OptIn(ExperimentalFoundationApi::class)
internal class SheetAnchorUpdater(
    private val sheetState: SheetState,
    private val peekOffset: Float,
    private val extraOffset: Float,
) : (IntSize) -> Unit {
    /**
     * Builds the sheet's anchors on each size change; peekOffset is the container height and
     * extraOffset the bottom inset.
     */
    override fun invoke(size: IntSize) {
        val height = size.height.toFloat()
        // Hidden sits below the container's bottom edge by the extra offset, e.g. 1000 + 48 =
        // 1048.
        val peek = peekOffset + extraOffset
        val state = sheetState.anchoredDraggableState

        val newAnchors = DraggableAnchors {
            SheetValue.Hidden at peek
            if (sheetState.skipHalfExpanded) {
                // Offsets grow downward, so this sits at or below the Full anchor.
                SheetValue.Half at SheetState.computeThreshold(peekOffset, height, 0.5f)
            }
            SheetValue.Full at SheetState.computeThreshold(peekOffset, height, 1f)
        }

        // Keeps the current value; snaps to its new position or defers the target while a drag is running.
        state.updateAnchors(newAnchors, state.currentValue)
    }
}
