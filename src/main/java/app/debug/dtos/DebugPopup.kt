package app.debug.dtos

import app.debugitems.DebugItemType
import profile.debug.dialogs.DebugPopupEvent
import ui.text.DebugValue

/**
 * Used by its callers (app.debug.DebugViewModel's onItemClick:
 * the deeplink row's popup, and the timeout row's with its current [value]; the fields as the first
 * commit's popup code, app/homepage/events' waiting ScreenEventHandler kind 20, reads another
 * version's input popup): a popup that asks for a value for the row of [type], with its [title],
 * the field's [hint] and its [icon].
 */
data class DebugPopup(
    override val type: DebugItemType?,
    val title: DebugValue,
    val hint: DebugValue,
    val icon: Int,
    val value: DebugValue? = null,
) : DebugPopupEvent
