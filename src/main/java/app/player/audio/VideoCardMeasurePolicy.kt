package app.player.audio

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Used by VideoCardContent, which gives it the visible height and four children: the top spacer,
 * the artwork, the controls and the bottom column: the children stacked at full width; the artwork
 * takes the height that the visible height leaves beside the spacer and the controls, at most
 * square, so the controls end on screen and the bottom column starts below them.
 */
class VideoCardMeasurePolicy(private val maxHeight: Int) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val width = constraints.maxWidth
        val free = Constraints(minWidth = width, maxWidth = width)
        val top = measurables[0].measure(free)
        val controls = measurables[2].measure(free)
        val bottom = measurables[3].measure(free)
        val artHeight = (maxHeight - top.height - controls.height).coerceIn(0, width)
        val art = measurables[1].measure(Constraints.fixed(width, artHeight))
        val rows = listOf(top, art, controls, bottom)
        return layout(width, rows.sumOf { it.height }) {
            var y = 0
            rows.forEach { it.placeRelative(0, y); y += it.height }
        }
    }
}
