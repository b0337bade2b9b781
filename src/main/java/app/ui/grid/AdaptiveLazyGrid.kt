package app.ui.grid

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Used by the comic overview's grid: a grid of at least [columns] columns, more where cells of
 * [minCellWidth] fit, that asks [onLoadMore] when its last item shows (once there is more than its
 * [headerCount] header items).
 */
@Composable
fun AdaptiveLazyGrid(
    modifier: Modifier,
    minCellWidth: Dp,
    onLoadMore: () -> Unit,
    columns: Int,
    headerCount: Int,
    state: LazyGridState,
    content: LazyGridScope.() -> Unit,
) {
    val atEnd by remember(state) {
        derivedStateOf { state.layoutInfo.totalItemsCount.let { it > headerCount && state.layoutInfo.visibleItemsInfo.lastOrNull()?.index == it - 1 } }
    }
    LaunchedEffect(atEnd) { if (atEnd) onLoadMore() }
    val cells = object : GridCells {
        override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int> =
            with(GridCells.Fixed(maxOf(columns, availableSize / minCellWidth.roundToPx()))) { calculateCrossAxisCellSizes(availableSize, spacing) }
    }
    LazyVerticalGrid(cells, modifier, state, content = content)
}
