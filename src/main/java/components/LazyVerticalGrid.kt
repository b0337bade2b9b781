package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import screens.Screens

/**
 * The app's grid of comics on the collection screen, whose cells are at least 192 dp wide on a
 * tablet and 156 dp elsewhere, as the app's other comic grids size theirs
 * (app.tags.follow.ComicsScreenContent).
 */
@Composable
fun LazyVerticalGrid(
    modifier: Modifier,
    state: LazyGridState,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    content: LazyGridScope.() -> Unit,
) {
    androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
        columns = GridCells.Adaptive(if (Screens.isTablet()) 192.dp else 156.dp),
        modifier = modifier,
        state = state,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}
