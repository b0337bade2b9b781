package gridcells

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * The panel grid's columns (app.util3's PlayerContainer), as many cells of at least [minSize] dp as
 * fit, at most [maxColumns], the width shared evenly.
 */
class AdaptiveColumnCells(private val maxColumns: Int, private val minSize: Float) : StaggeredGridCells {
    override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): IntArray {
        val count = ((availableSize + spacing) / (minSize.dp.roundToPx() + spacing)).coerceIn(1, maxOf(1, maxColumns))
        val width = availableSize - spacing * (count - 1)
        return IntArray(count) { width / count + if (it < width % count) 1 else 0 }
    }
}
