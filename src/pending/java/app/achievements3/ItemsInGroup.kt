package app.achievements3

import app.util3.TextFormatEscaper
import ui.text.DebugValue

/**
 * items is an untyped ArrayList, so element types are not checked.
 */
data class ItemsInGroup(
    val toolbar: DebugValue,
    val header: DebugValue?,
    val backgroundUri: String?,
    val animation: TextFormatEscaper,
    val items: ArrayList<*>
)
