/*
 * Describes one filter menu: its option labels, the index of the chosen option, and whether it is
 * expanded.
 */
package app.tags.follow

import kotlinx.collections.immutable.ImmutableList
import ui.text.DebugValue

data class Dropdown(
    val id: Int,
    val options: ImmutableList<String>,
    val title: DebugValue,
    val optionLabels: ImmutableList<DebugValue>,
    val selectedId: Int,
    val isExpanded: Boolean
)
