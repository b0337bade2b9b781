package profile.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.collections.immutable.ImmutableList

/*
 * The profile overview's layouts, as their caller (ProfileContentLambda's kind 1, the overview's
 * content: its title, header image, profiles, profiles a row, editing, loading, padding and the
 * tap, none while loading) and the grids beside them use them: a phone stacks the header, the title
 * and the profiles in one grid (ProfileGridContent); a tablet shows the header beside a grid of the
 * title and the profiles (ProfileSectionGrid). Without a tap a profile does nothing.
 */

@Composable
fun PhoneProfileOverview(
    title: String,
    header: Painter,
    items: ImmutableList<ProfileListItem>,
    columns: Int,
    editing: Boolean,
    isLoading: Boolean,
    modifier: Modifier,
    onItemClick: ((ProfileListItem) -> Unit)?,
) {
    LazyVerticalGrid(GridCells.Fixed(1), modifier) {
        ProfileGridContent(header, title, columns, items, editing, onItemClick ?: {}, isLoading)(this)
    }
}

@Composable
fun TabletProfileOverview(
    title: String,
    header: Painter,
    items: ImmutableList<ProfileListItem>,
    columns: Int,
    editing: Boolean,
    isLoading: Boolean,
    modifier: Modifier,
    onItemClick: ((ProfileListItem) -> Unit)?,
) {
    Row(modifier) {
        Image(header, null, Modifier.weight(1f))
        LazyVerticalGrid(GridCells.Fixed(1), Modifier.weight(1f)) {
            ProfileSectionGrid(title, columns, items, editing, onItemClick ?: {}, isLoading)(this)
        }
    }
}
