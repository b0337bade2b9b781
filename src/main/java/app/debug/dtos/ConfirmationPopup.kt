package app.debug.dtos

import app.debugitems.DebugItemType
import ui.text.DebugValue

/**
 * Held nowhere in the first commit; written from its caller (app.debug.DebugViewModel's onItemClick,
 * which sends it on dialogEvents for a cache row): a popup that asks to confirm what the row of
 * [type] does, with its [title], [message], [icon] and the texts of its [positive] and [negative]
 * buttons.
 */
data class ConfirmationPopup(
    val type: DebugItemType?,
    val title: DebugValue,
    val message: DebugValue,
    val icon: Int,
    val positive: DebugValue,
    val negative: DebugValue,
)
