package nl.garnolin.donaldduck.presentation.library.comic.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.edition.ui.EditionList
import app.privovan.result.Result
import app.privovan.result.Success
import shape.ShapeType
import x60.ZenmeLinItemContent

/**
 * The comic filter's grid (app.ui.ZenmeLinScreen's content, through EditionListLambda kind 3):
 * once loaded, the items in cells of at least 192 dp on large screens and 156 dp elsewhere, each
 * drawn by the item content, x60.ZenmeLinItemContent, a tapped one handed to [onItemClick];
 * loading and failure show as the editions' grid shows them (its error view's button calls
 * [onRefresh]).
 */
@Composable
fun FilterGrid(
    padding: PaddingValues,
    state: Result<*>,
    gridState: LazyGridState,
    shape: ShapeType,
    onItemClick: Function1<Any?, Any?>,
    onRefresh: Function0<*>,
) {
    if (state !is Success) return EditionList(padding, state, gridState, onItemClick, onRefresh)
    val items = state.data as List<*>
    val content = remember(items, shape, onItemClick) { ZenmeLinItemContent(items, shape, onItemClick) }
    val large = LocalConfiguration.current.smallestScreenWidthDp >= 600
    LazyVerticalGrid(GridCells.Adaptive(if (large) 192.dp else 156.dp), Modifier.fillMaxSize().padding(padding), gridState) {
        items(items.size) { index -> content.invoke(this, index, currentComposer, 0) }
    }
}
