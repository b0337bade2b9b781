package ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.debugitems.DebugItem
import app.debugitems.FeatureFlagItem
import app.debugitems.HeaderSettingsItem
import app.debugitems.SelectableDebugItem
import ui.dialog.DialogState

/**
 * DebugSettingsContent's kind 1: the banner of [dialogState] (a click dismisses it), then the rows
 * (a heading, a chosen row with its value, a switch row); a click on a row hands it to [onItemClick].
 */
@Composable
fun DebugSettings(padding: PaddingValues, dialogState: DialogState?, items: List<DebugItem>, onItemClick: (DebugItem) -> Unit) {
    val context = LocalContext.current
    LazyColumn(contentPadding = padding) {
        if (dialogState != null) {
            item { ListItem(headlineContent = { Text(dialogState.message) }, modifier = Modifier.clickable(onClick = dialogState.onDismiss)) }
        }
        items(items) { row ->
            when (row) {
                is HeaderSettingsItem -> ListItem(headlineContent = { Text(row.heading.get(context)) })
                is SelectableDebugItem -> ListItem(
                    headlineContent = { Text(row.title.get(context)) },
                    supportingContent = row.value?.let { value -> { Text(value.get(context)) } },
                    modifier = Modifier.clickable { onItemClick(row) },
                )
                is FeatureFlagItem -> ListItem(
                    headlineContent = { Text(row.title.get(context)) },
                    trailingContent = { Switch(checked = row.isFlagEnabled, onCheckedChange = null) },
                    modifier = Modifier.clickable { onItemClick(row) },
                )
            }
        }
    }
}
