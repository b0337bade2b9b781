package app.toolbar

import app.di2.LayoutIntrinsics
import layout.BoxWithConstraintsScope
import app.compose3.ClipShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import layout.ProgressListener
import material.ScrollBehavior
import app.state.ElevationState
import app.database3.Constraints
import kotlin.math.roundToInt

/**
 * Measures only the first child. It reports a height shrunk by the scroll offset and writes the
 * negated content height into offsetState.
 */
class HeaderMeasurePolicy(val behavior: ScrollBehavior, val offsetState: ElevationState, val variant: Int) : ClipShape {
    override fun minIntrinsicHeight(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.minIntrinsicHeightList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun maxIntrinsicHeight(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.maxIntrinsicHeightList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun minIntrinsicWidth(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.minIntrinsicWidthList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun maxIntrinsicWidth(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.maxIntrinsicWidthList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long,
    ): ProgressListener {
        val measurable: Measurable? = measurables.firstOrNull()
        // An empty measurables list leaves placeable null, so the height and the published value
        // are both 0.
        val placeable = measurable?.measure(Constraints.copy(constraints, 0, 0, 0, 0, 14))
        val floatValue = behavior.state.heightOffset.floatValue()
        // The laid out height follows the scroll offset; the content height is published negated.
        var height: Int = ((placeable?.height?.toFloat() ?: 0.0f) + floatValue).roundToInt()
        // Collapsing past the content height would give a negative size. For example, content 200
        // with offset -250 gives -50, which is clamped to 0.
        if (height < 0) {
            height = 0
        }
        offsetState.setFloatValue((placeable?.height?.toFloat() ?: 0.0f) * -1)
        // The width fills the maximum constraint. Content is placed at the same offset, so it
        // slides up as the header shrinks.
        return measureScope.layout(Constraints.maxWidth(constraints), height,
            emptyMap(), OffsetPlacement(placeable, floatValue, variant))
    }
}
