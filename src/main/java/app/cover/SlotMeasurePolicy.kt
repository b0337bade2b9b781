package app.cover

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * The layout of app.util3.showSlots: its first child (the left slot) at the start, its second (the
 * right slot) at the end, as wide as the constraints allow and as high as the higher child. Used by
 * that call.
 */
object SlotMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.sumOf { it.width }
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            placeables.getOrNull(0)?.placeRelative(0, 0)
            placeables.getOrNull(1)?.let { it.placeRelative(width - it.width, 0) }
        }
    }
}
