/*
 * Lays out children in a vertical column with a spacing taken from the vertical arrangement.
 * Intrinsic size queries go to IntrinsicsHelper with that spacing converted to pixels. measure
 * unpacks the Long-encoded constraints and hands them to Spacer.measureColumn. That measurement
 * calls back into this policy for child constraints, sizes, arrangement and final layout. layout
 * then wraps the resulting positions in a ColumnPlacer, which sets each child's horizontal offset.
 */
package app.ui.compose

import app.compose3.ClipShape
import androidx.compose.ui.layout.IntrinsicMeasureScope
import app.compose3.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.database3.Constraints
import app.state.IntrinsicMeasurePolicy
import app.ui.IntrinsicsHelper
import kotlin.collections.emptyMap

internal class ColumnMeasurePolicy(
    val verticalArrangement: Arrangement2.Vertical,
    val horizontalAlignment: Alignment2.Horizontal
) : ClipShape, IntrinsicMeasurePolicy {
    /**
     * Reports the cross-axis size of a child: in a column that is its width.
     */
    override fun placeableWidth(placeable: Placeable): Int {
        return placeable.width
    }

    override fun minHeight(
        measureScope: IntrinsicMeasureScope,
        measurables: List<*>,
        width: Int
    ): Int {
        // Spacing is converted from density-dependent units to pixels here, so the helper works
        // only in integer pixels.
        return IntrinsicsHelper.minHeight(
            width,
            measureScope.toPx(verticalArrangement.spacing),
            measurables
        )
    }

    override fun arrange(
        total: Int,
        sizes: IntArray,
        outPositions: IntArray,
        scope: MeasureScope
    ) {
        // Fills outPositions with each child's vertical offset inside total. outPositions must be
        // at least as long as sizes.
        verticalArrangement.arrange(scope, total, sizes, outPositions)
    }

    override fun childConstraints(
        maxWidth: Int,
        maxHeight: Int,
        minWidth: Int,
        fillWidth: Boolean
    ): Long = if (!fillWidth) {
        // Which Constraints factory builds the child constraints depends only on fillWidth; both
        // receive the same four bounds.
        Constraints.fixedRange(0, minWidth, maxWidth, maxHeight)
    } else {
        Constraints.fixed(0, minWidth, maxWidth, maxHeight)
    }

    override fun maxHeight(
        measureScope: IntrinsicMeasureScope,
        measurables: List<*>,
        width: Int
    ): Int {
        return IntrinsicsHelper.maxHeight(
            width,
            measureScope.toPx(verticalArrangement.spacing),
            measurables
        )
    }

    override fun minWidth(
        measureScope: IntrinsicMeasureScope,
        measurables: List<*>,
        height: Int
    ): Int = IntrinsicsHelper.minWidth(
        height,
        measureScope.toPx(verticalArrangement.spacing),
        measurables
    )

    override fun measure(
        scope: MeasureScope,
        measurables: List<*>,
        constraints: Long
    ): MeasureResult {
        // The four bounds are decoded from the single Long that packs the incoming constraints.
        val minWidth = Constraints.minWidth(constraints)
        val maxWidth = Constraints.maxWidth(constraints)
        val minHeight = Constraints.minHeight(constraints)
        val maxHeight = Constraints.maxHeight(constraints)

        // A fresh null array sized to the child count holds the measured placeables. The range
        // from 0 to measurables.size covers every child.
        return Spacer.measureColumn(
            this,
            minWidth,
            maxWidth,
            minHeight,
            maxHeight,
            scope.toPx(verticalArrangement.spacing),
            scope,
            measurables,
            arrayOfNulls(measurables.size),
            0,
            measurables.size,
            null,
            0
        )
    }

    /**
     * Reports the main-axis size of a child: in a column that is its height.
     */
    override fun placeableHeight(placeable: Placeable): Int {
        return placeable.height
    }

    override fun layout(
        placeables: Array<Placeable>,
        scope: MeasureScope,
        positions: IntArray,
        height: Int,
        width: Int,
        sizes: IntArray,
        minHeight: Int,
        maxHeight: Int,
        extra: Int
    ): MeasureResult {
        // The placer keeps the computed positions, so layout must run after arrange has filled
        // them.
        val placer = ColumnPlacer(
            placeables,
            this,
            width,
            scope,
            positions
        )
        // No alignment lines are reported, hence the empty map.
        return scope.layout(width, height, emptyMap(), placer)
    }

    override fun maxWidth(
        measureScope: IntrinsicMeasureScope,
        measurables: List<*>,
        height: Int
    ): Int {
        // Like the other intrinsics, this passes the spacing in pixels so gaps between children
        // are counted.
        return IntrinsicsHelper.maxWidth(
            height,
            measureScope.toPx(verticalArrangement.spacing),
            measurables
        )
    }

    override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=${verticalArrangement}, horizontalAlignment=${horizontalAlignment})"
    }

    /**
     * Two policies are equal when both the arrangement and the alignment are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnMeasurePolicy) return false

        if (verticalArrangement != other.verticalArrangement) return false
        if (horizontalAlignment != other.horizontalAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verticalArrangement.hashCode()
        // Only the alignment's bias feeds the hash, together with the arrangement's hash.
        result = 31 * result + horizontalAlignment.bias.hashCode()
        return result
    }
}
