/*
 * Lays out a collapsing header: the first child is measured at its natural height, and the
 * laid-out height shrinks by the scroll behavior's height offset. The child is moved by that same
 * offset through OffsetPlacement. Each measure pass also writes the negated child height into
 * offsetState, which the owning composable reads.
 */
package app.toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
class HeaderMeasurePolicy(val behavior: TopAppBarScrollBehavior, val offsetState: MutableFloatState, val variant: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val measurable: Measurable? = measurables.firstOrNull()
        // minWidth is dropped so the child may be narrower than the header, while the header
        // itself still reports maxWidth.
        val placeable = measurable?.measure(constraints.copy(minWidth = 0))
        val floatValue = behavior.state.heightOffset
        // The laid out height follows the scroll offset; the content height is published negated.
        var height: Int = ((placeable?.height?.toFloat() ?: 0.0f) + floatValue).roundToInt()
        // Example: a 200px child with heightOffset -250 gives -50, which is clamped to 0. With an
        // offset of -50 it gives 150.
        if (height < 0) {
            height = 0
        }
        // With no child this writes zero. Toolbar keys a LaunchedEffect on this value, so a change
        // in content height restarts that effect.
        offsetState.floatValue = (placeable?.height?.toFloat() ?: 0.0f) * -1
        return layout(constraints.maxWidth, height,
            emptyMap(), OffsetPlacement(placeable, floatValue, variant) as Placeable.PlacementScope.() -> Unit)
    }
}
