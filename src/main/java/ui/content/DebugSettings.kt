package ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.debugitems.DebugItem
import kotlinx.collections.immutable.toImmutableList
import profile.debug.ui.DebugGridContent
import ui.dialog.DialogState

/**
 * DebugSettingsContent's kind 1: the banner of [dialogState] (a click dismisses it), then the rows,
 * filled into the grid by DebugGridContent (mode 0: ItemRenderer kind 5); a click
 * on a row hands it to [onItemClick].
 */
@Composable
fun DebugSettings(padding: PaddingValues, dialogState: DialogState?, items: List<DebugItem>, onItemClick: (DebugItem) -> Unit) {
    LazyVerticalGrid(GridCells.Fixed(1), contentPadding = padding) {
        if (dialogState != null) {
            item { ListItem(headlineContent = { Text(dialogState.message) }, modifier = Modifier.clickable(onClick = dialogState.onDismiss)) }
        }
        DebugGridContent(items.toImmutableList(), { index: Int -> onItemClick(items[index]) }).invoke(this)
    }
}
