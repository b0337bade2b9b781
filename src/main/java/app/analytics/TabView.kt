/*
 * Holds a tab's title as a string resource and an optional description.
 */
package app.analytics

import ui.text.DebugValue
import ui.text.StringResource

data class TabView(
    val title: StringResource,
    val description: DebugValue?,
)
