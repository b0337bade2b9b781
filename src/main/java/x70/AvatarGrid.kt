/*
 * Draws a three-column lazy grid whose content follows the result state. A success lists its
 * avatars, a failure shows an error message with a retry button, and any other state shows a
 * spinner. Taps and retries go back to the caller through the two lambdas.
 */
package x70

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import coil3.compose.AsyncImage
import nl.garnolin.donaldduck.domain.avatar.AvatarItem
import nl.garnolin.donaldduck.presentation.R

/**
 * The avatars in [gridState]'s grid, each with its name, a tapped one handed to [onSelect]; a
 * failed fetch offers [onRetry] (used by the avatar choice's content, EditionListLambda kind 2).
 */
@Composable
fun AvatarGrid(padding: PaddingValues, state: Result<*>, gridState: LazyGridState, onSelect: (AvatarItem) -> Unit, onRetry: () -> Unit) {
    // The caller owns gridState, so the grid's scroll position is kept across recompositions.
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.padding(padding), gridState) {
        // A success's data must be a List; filterIsInstance drops any element that is not an
        // AvatarItem.
        when (state) {
            is Success<*> -> items((state.data as List<*>).filterIsInstance<AvatarItem>()) { item ->
                Column(Modifier.clickable { onSelect(item) }.padding(8.dp)) {
                    // aspectRatio(1f) keeps each image square at its column's width, and the name
                    // doubles as its content description.
                    AsyncImage(item.imageUrl, item.name, Modifier.aspectRatio(1f))
                    Text(item.name)
                }
            }
            is Failure -> item(span = { GridItemSpan(maxLineSpan) }) {
                // This single item spans maxLineSpan, so the message and button fill a whole row
                // rather than one of three cells.
                Column(Modifier.padding(8.dp)) {
                    Text(stringResource(R.string.avatars_error))
                    Button(onClick = onRetry) { Text(stringResource(R.string.backgrounds_retry)) }
                }
            }
            else -> item(span = { GridItemSpan(maxLineSpan) }) { CircularProgressIndicator(Modifier.padding(8.dp)) }
        }
    }
}
