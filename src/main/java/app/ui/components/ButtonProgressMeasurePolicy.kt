/*
 * Measures a layout of two children that are found by layout id. The button child only supplies a
 * size through its intrinsic width and height. Only the progress child is measured and placed,
 * stretched to exactly that size. If either id is missing, measuring throws an
 * IllegalStateException.
 */
package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal const val BUTTON_VIEW_LAYOUT_ID = "BUTTON_VIEW_LAYOUT_ID"
internal const val PROGRESS_VIEW_LAYOUT_ID = "PROGRESS_VIEW_LAYOUT_ID"

object ButtonWithProgressInsideBoxMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val button = measurables
            .firstOrNull {
                it.layoutId == BUTTON_VIEW_LAYOUT_ID
            } ?: error("ButtonView not found")

        val progressView = measurables
            .firstOrNull {
                it.layoutId == PROGRESS_VIEW_LAYOUT_ID
            } ?: error("ProgressView not found")

        // The width is the button's widest natural width at the full available height, and the
        // height then follows from that width.
        val width = button.maxIntrinsicWidth(height = constraints.maxHeight)
        val height = button.maxIntrinsicHeight(width = width)

        // Fixed constraints make the progress view fill exactly the button's box.
        val matchParentConstraints = Constraints.fixed(width = width, height = height)

        val progressPlaceable = progressView.measure(matchParentConstraints)

        return layout(width = width, height = height) {
            progressPlaceable.place(x = 0, y = 0)
        }
    }
}
