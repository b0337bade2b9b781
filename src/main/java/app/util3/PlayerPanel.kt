@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.util3

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gridcells.AdaptiveColumnCells
import gridlayout.DefaultGridCells
import gridlayout.GridScope
import gridlayout.GridState
import screen.isWideScreen
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Current time as an ISO-8601 UTC timestamp with milliseconds. */
fun currentUtcTimestamp(): String {
    // A new formatter is built on each call, because SimpleDateFormat is not thread-safe.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // The zone must be UTC so that the literal 'Z' in the pattern is accurate.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date())
}

/**
 * Panel layout: a grid that asks for more items when scrolled near its end.
 */
@Composable
fun PlayerContainer(
    modifier: Modifier,
    minCellSize: Dp?,
    onLoadMore: (() -> Unit)? = null,
    loadMoreThreshold: Int = 10,
    pageSize: Int = 30,
    maxColumns: Int,
    state: GridState,
    contentPadding: PaddingValues =
        PaddingValues(if (isWideScreen()) 32.dp else 16.dp).takeIf { minCellSize != null } ?: PaddingValues(0.dp),
    itemSpacing: Dp = (if (isWideScreen()) 32.dp else 16.dp).takeIf { minCellSize != null } ?: 0.dp,
    verticalArrangement: Arrangement.Vertical =
        Arrangement.spacedBy(if (isWideScreen()) 32.dp else 16.dp).takeIf { minCellSize != null } ?: Arrangement.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = ScrollableDefaults.overscrollEffect(),
    content: GridScope.() -> Unit,
) {
    // This is keyed on state, pageSize and loadMoreThreshold, so it is rebuilt when any of them
    // changes.
    val shouldLoadMore = remember(state, pageSize, loadMoreThreshold) {
        derivedStateOf { state.isNearEnd(pageSize, loadMoreThreshold) }
    }

    // Requests the next page whenever the grid gets close to its end.
    val currentOnLoadMore = rememberUpdatedState(onLoadMore)
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only when the value changes, so onLoadMore fires once per move to
        // near-end, not on every scroll frame. The latest onLoadMore passed in is the one called.
        snapshotFlow { shouldLoadMore.value }.collect { nearEnd ->
            if (nearEnd) currentOnLoadMore.value?.invoke()
        }
    }

    // Without minCellSize the grid uses default cells, and the parameter defaults give zero
    // padding and spacing. With it, padding and spacing are 32dp on wide screens and 16dp
    // otherwise.
    AdaptiveGrid(
        if (minCellSize != null) AdaptiveColumnCells(maxColumns, minCellSize.value) else DefaultGridCells(),
        modifier,
        state,
        contentPadding,
        itemSpacing,
        verticalArrangement,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        content,
    )
}
