/*
 * Measures four children in the order header, body, footer, trailing and stacks them vertically.
 * The body gets only the height that currentY leaves after the header, the footer and a fixed
 * spacing, but never less than a minimum.
 */
package app.player.audio

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class RowMeasurePolicy(val currentY: Int) : MeasurePolicy {
   override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints
   ): MeasureResult {
      val spacing = 50.dp.toPx()
      // Indexes 0 to 3 are read directly, so fewer than four children throws
      // IndexOutOfBoundsException.
      val header = measurables[0].measure(constraints)
      val footer = measurables[2].measure(constraints)
      val minBodyHeight = 120.dp.toPx().toInt()

      // Height left for the body once header, footer and spacing are taken
      val availableHeight = (currentY - (header.height + footer.height + spacing)).toInt()

      // At density 2, currentY 1000 with header 100, footer 80 and spacing 100 gives 720 as the
      // body's max height; currentY 400 gives 120, which is raised to the 240 minimum.
      val body = measurables[1].measure(Constraints(0, constraints.maxWidth, 0, if (availableHeight < minBodyHeight) minBodyHeight else availableHeight))
      val trailing = measurables[3].measure(constraints)
      val nodes = listOf(header, body, footer, trailing)

      return layout(constraints.maxWidth, nodes.sumOf { it.height }, emptyMap(), ListPlacementLambda(nodes))
   }
}
