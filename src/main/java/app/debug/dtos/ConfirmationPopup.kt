package app.debug.dtos

import app.debugitems.DebugItemType
import profile.debug.dialogs.DebugPopupEvent
import ui.text.DebugValue

/**
 * Used by its caller (app.debug.DebugViewModel's onItemClick,
 * which sends it on dialogEvents for a cache row; the fields as the popup code in
 * app/homepage/events' waiting ScreenEventHandler kind 20 reads another version's): a popup that
 * asks to confirm what the row of [type] does, with its [title], [message], [icon] and the texts of
 * its confirm and cancel buttons.
 */
data class ConfirmationPopup(
    override val type: DebugItemType?,
    val title: DebugValue,
    val message: DebugValue,
    val icon: Int,
    val confirmText: DebugValue,
    val cancelText: DebugValue,
) : DebugPopupEvent
