/*
 * Groups toolbar, optional header, background URI, animation and items for one group.
 */
package app.achievements3

import app.achievements3.ConstraintsListener
import ui.text.DebugValue

data class ItemsInGroup(
    val toolbar: DebugValue,
    val header: DebugValue?,
    val backgroundUri: String?,
    val animation: ConstraintsListener,
    val items: ArrayList<*>
)
