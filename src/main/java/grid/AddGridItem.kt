package grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * Adds [content] to the grid as one item across the whole line: the profile overview's grid
 * (profile.overview ProfileGridContent, ProfileSectionGrid) stacks its header, title and sections
 * so, the sections laying out their own rows.
 */
fun addGridItem(scope: LazyGridScope, content: @Composable LazyGridItemScope.() -> Unit) {
    scope.item(span = { GridItemSpan(maxLineSpan) }, content = content)
}
