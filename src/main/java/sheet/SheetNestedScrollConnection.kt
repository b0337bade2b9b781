/*
 * Routes nested scroll and fling events from content inside the sheet into the sheet's
 * AnchoredDraggableState, either before or after the child handles them. Upward user drags reach
 * the sheet first, so it moves before the inner content scrolls. Any delta the child leaves over,
 * in either direction, is then applied to the sheet. Flings go to the onFling callback, and the
 * amount the sheet takes is reported back so the child only receives the rest.
 */
package sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Connects sheet drag events with nested scrolling. Intercepts scroll deltas before the sheet
 * scrolls internally and translates them into sheet offset dragging.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class SheetNestedScrollConnection(
    private val sheetState: SheetState,
    private val onFling: (Float) -> Unit,
) : NestedScrollConnection {

    /**
     * This is fixed to vertical, so every horizontal branch below is never taken and only the y
     * axis is read.
     */
    private val orientation: Orientation = Orientation.Vertical

    override suspend fun onPreFling(available: Velocity): Velocity {

        val velocityY = if (orientation == Orientation.Horizontal) {
            available.x
        } else {
            available.y
        }
        val offset = sheetState.anchoredDraggableState.requireOffset()
        val minAnchor = sheetState.anchoredDraggableState.anchors.minAnchor()
        // An upward fling while the offset is above minAnchor claims the whole velocity, so the
        // child does not fling as well; for example, -800 with offset 300 and minAnchor 0 calls
        // onFling(-800).
        val consumed =
            if (velocityY < 0f && offset > minAnchor) {
                onFling(velocityY)
                available
            } else {
                Velocity.Zero
            }

        return consumed
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = if (orientation == Orientation.Horizontal) {
            available.x
        } else {
            available.y
        }

        // Only negative deltas from user input are taken before the child, so a downward drag
        // scrolls the child first and reaches the sheet in onPostScroll.
        return if (delta < 0f && source == NestedScrollSource.UserInput) {
            // This returns how far the offset actually moved, which can be less than delta at the
            // anchor bounds.
            val consumedDelta = sheetState.anchoredDraggableState.dispatchRawDelta(delta)
            toVelocity(consumedDelta)
        } else {
            Offset.Zero
        }
    }

    private fun toVelocity(consumedDelta: Float): Offset {
        val horizontal = orientation == Orientation.Horizontal
        val x = if (horizontal) consumedDelta else 0f
        val y = if (orientation == Orientation.Vertical) consumedDelta else 0f
        return Offset(x, y)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return if (source == NestedScrollSource.UserInput) {
            val delta = if (orientation == Orientation.Horizontal) {
                available.x
            } else {
                available.y
            }
            val consumedDelta = sheetState.anchoredDraggableState.dispatchRawDelta(delta)
            toVelocity(consumedDelta)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val velocityY =
            if (orientation == Orientation.Horizontal) {
                available.x
            } else {
                available.y
            }
        // Leftover velocity is always passed on and reported as fully consumed.
        onFling(velocityY)
        return available
    }
}
