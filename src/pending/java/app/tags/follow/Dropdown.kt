package app.tags.follow

import app.collections.ToolbarAction
import ui.text.DebugValue

/**
 * selectedId is an index into optionLabels, and id is the value passed back on click.
 */
data class Dropdown(
    val id: Int,
    val options: ToolbarAction<Int>,
    val title: DebugValue,
    val optionLabels: ToolbarAction<DebugValue>,
    val selectedId: Int,
    val isExpanded: Boolean
)
