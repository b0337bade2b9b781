package app.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * The measure policy of app.ui.LayoutWithSlots: in split mode its children stand side by side,
 * sharing the width; otherwise its one child takes it all.
 */
class SideBySideMeasurePolicy(private val splitMode: Boolean) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val share = if (splitMode && constraints.hasBoundedWidth) constraints.maxWidth / maxOf(measurables.size, 1) else constraints.maxWidth
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, maxWidth = share)) }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.sumOf { it.width }
        return layout(width, placeables.maxOfOrNull { it.height } ?: constraints.minHeight) {
            var x = 0
            placeables.forEach { it.placeRelative(x, 0); x += it.width }
        }
    }
}
