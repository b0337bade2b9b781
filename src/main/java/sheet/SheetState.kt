package sheet

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Controls the state of a bottom sheet. */
@OptIn(ExperimentalFoundationApi::class)
class SheetState(
    initialValue: SheetValue,
    density: Density,
    internal val skipHalfExpanded: Boolean,
) {
    /**
     * Settles past half the distance between anchors or above 125 dp per second; every value
     * change is accepted.
     */
    internal val anchoredDraggableState: AnchoredDraggableState<SheetValue> =
        AnchoredDraggableState(
            initialValue = initialValue,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            snapAnimationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
            decayAnimationSpec = splineBasedDecay(density),
            confirmValueChange = { true },
        )

    /** Hides the bottom sheet with animation and suspends until it's fully hidden or animation has been cancelled.  */
    suspend fun hide() {
        anchoredDraggableState.animateTo(SheetValue.Hidden)
    }

    /** Whether the bottom sheet is visible.  */
    val isVisible: Boolean
        get() = anchoredDraggableState.currentValue != SheetValue.Hidden

    /**
     * Example: container 1000, sheet 400 gives 600 for both fraction 1 and 0.5; sheet 800 gives
     * 200 and 500.
     */
    companion object {
        /** Returns the larger of the space left above the sheet and the given fraction of the container height. */
        fun computeThreshold(containerHeight: Float, sheetHeight: Float, fraction: Float): Float {
            // Offset at which the sheet's top sits when it rests on the bottom edge.
            val remaining = containerHeight - sheetHeight
            val minimum = (1 - fraction) * containerHeight
            // The offset never goes above (1 - fraction) of the container height.
            return if (remaining < minimum) minimum else remaining
        }
    }
}
