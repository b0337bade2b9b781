package profile.debug.dialogs

import app.debugitems.DebugItemType
import ui.text.DebugValue

/**
 * A popup of the developer menu (used by profile/debug/ui's DebugDialogListener, the listener of a
 * popup's buttons, which takes the popup it answers; app/homepage/events' waiting ScreenEventHandler
 * kind 20 shows another version's).
 */
interface DebugDialog

/** A popup for the row of [type], which its confirm hands on (app.debug.dtos' ConfirmationPopup, DebugPopup). */
interface DebugPopupEvent : DebugDialog {
    val type: DebugItemType?
}

/** A popup offering the [options] for the row of [type]; the one picked is handed on. */
data class SelectionDialogItem(override val type: DebugItemType?, val options: List<DebugValue>) : DebugPopupEvent

/** The menu closed (DebugStateCollector's mode 1 tells it when the developer check fails). */
object DismissEvent
