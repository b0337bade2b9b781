package app.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Used by the toolbar, which takes a list of them and reports the clicked one: an action button of
 * the toolbar, its [icon] described as [label].
 */
data class ToolbarAction(@DrawableRes val icon: Int, val label: String)

/** The toolbar's action buttons in a row; a click reports its action to [onAction]. */
@Composable
fun ToolbarActions(actions: List<ToolbarAction>, onAction: (ToolbarAction) -> Unit) {
    Row {
        for (action in actions) {
            IconButton(onClick = { onAction(action) }) {
                Icon(painterResource(action.icon), contentDescription = action.label)
            }
        }
    }
}
