package app.achievements3

import app.achievements3.ConstraintsListener as TextFormatEscaper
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
