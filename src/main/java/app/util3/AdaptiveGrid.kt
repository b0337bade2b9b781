@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.util3

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gridlayout.GridScope
import gridlayout.GridState

// Used by their callers, PlayerContainer (PlayerPanel.kt) and app.advent's HomeContentComposable.

/**
 * The panel grid: a vertical staggered grid of [cells], [itemSpacing] between its columns and
 * [verticalArrangement]'s spacing between its rows. The library's grid takes no overscroll effect,
 * so [overscrollEffect] is left unused.
 */
@Composable
fun AdaptiveGrid(
    cells: StaggeredGridCells,
    modifier: Modifier,
    state: GridState,
    contentPadding: PaddingValues,
    itemSpacing: Dp,
    verticalArrangement: Arrangement.Vertical,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    content: GridScope.() -> Unit,
) {
    LazyVerticalStaggeredGrid(
        columns = cells,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalItemSpacing = verticalArrangement.spacing,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content,
    )
}

/**
 * Whether the grid shows one of its last [loadMoreThreshold] items, once it holds at least a
 * page ([pageSize]) of them.
 */
fun GridState.isNearEnd(pageSize: Int, loadMoreThreshold: Int): Boolean {
    val total = layoutInfo.totalItemsCount
    val last = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
    return total >= pageSize && last >= total - loadMoreThreshold
}

/**
 * The pager overlay over a list: while [isEnabled] (the next page loading), a progress indicator
 * and [label] at the bottom.
 */
@Composable
fun PlayerState(isEnabled: Boolean, label: String?) {
    if (!isEnabled) return
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(24.dp))
            if (label != null) Text(label, Modifier.padding(start = 8.dp))
        }
    }
}
