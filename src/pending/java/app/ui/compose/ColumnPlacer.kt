/*
 * Places each measured child of a column at its precomputed vertical position. The horizontal
 * offset comes from the child's own alignment when it has one, otherwise from the column's
 * alignment.
 */
package app.ui.compose

import app.compose3.LayoutScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal class ColumnPlacer(
    private val placeables: Array<Placeable>,
    private val policy: ColumnMeasurePolicy,
    private val layoutWidth: Int,
    private val measureScope: MeasureScope,
    private val positions: IntArray
) : (LayoutScope) -> Unit {

    override fun invoke(scope: LayoutScope) {
        // The index ties each placeable to positions, so positions must hold at least one entry
        // per placeable.
        placeables.forEachIndexed { index, placeable ->
            with(scope) {
                val parentData = placeable.parentData as? RowColumnParentData
                val crossAxisAlignment = parentData?.alignment
                val layoutDirection = measureScope.layoutDirection
                // The child's own cross axis alignment wins over the column's horizontal alignment
                val childCrossAlignment =
                    crossAxisAlignment?.align(layoutWidth - placeable.width, layoutDirection)
                        ?: policy.horizontalAlignment.align(
                            0,
                            layoutWidth - placeable.width,
                            layoutDirection
                        )
                // The x offset comes from the chosen alignment and the y offset from arrange.
                placeable.place(childCrossAlignment, positions[index])
            }
        }
    }
}
