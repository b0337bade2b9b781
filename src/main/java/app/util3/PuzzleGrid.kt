@file:JvmName("PuzzleGrid")

package app.util3

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Used by the puzzle overview's grid, puzzles/PuzzlesContentLambda, which gives a modifier, the
 * cells' minimum size, a load-more action or none, the grid's state and its content, and leaves the
 * other parameters at their defaults: a vertical grid of as many columns as cells of [minSize] fit,
 * which asks [onLoadMore] for more once its last cell shows.
 */
@Composable
fun Grid(
    modifier: Modifier,
    minSize: Dp,
    onLoadMore: (() -> Unit)?,
    state: LazyGridState,
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(columns = GridCells.Adaptive(minSize), modifier = modifier, state = state, content = content)
    if (onLoadMore != null) {
        LaunchedEffect(state, onLoadMore) {
            snapshotFlow { state.layoutInfo.let { info -> info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1 } }
                .distinctUntilChanged()
                .filter { it }
                .collect { onLoadMore() }
        }
    }
}
