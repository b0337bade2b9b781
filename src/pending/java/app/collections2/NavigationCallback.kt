/*
 * A callable whose behaviour is fixed by its constructor. Kind 0 sets both flags and pops the
 * given back stack entry from the handler, passing the stored flag and deque. Kind 1 handles a tap
 * on a text field. It requests focus if the manager has none, otherwise it hides the floating
 * toolbar. Then, with focus and the flag set, it either places a collapsed cursor at the tapped
 * position or, in selection mode, passes the tap to the tap handler. Both kinds return Unit.
 */
package app.collections2

import app.focus.FocusController

import app.geometry.PointerOffset

import app.gesture.TapHandler

import androidx.navigation.NavBackStackEntry

import app.text.input.OffsetMap
import app.text.input.TextValue
import app.text.range.RangeFactory
import app.text.selection.EditMode
import app.text.selection.SelectionManager

import app.ui2.FloatingToolbar

import kotlin.jvm.internal.Ref

import mo.m_2

class NavigationCallback : (Any?) -> Any? {
    val kind: Int
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val flag: Boolean
    val arg3: Any?

    constructor(
        first: Ref.BooleanRef?,
        second: Ref.BooleanRef?,
        handler: MultiHandler?,
        flag: Boolean,
        deque: m_2?,
    ) {
        kind = 0
        arg0 = first
        arg1 = second
        arg2 = handler
        this.flag = flag
        arg3 = deque
    }

    constructor(
        manager: SelectionManager?,
        focus: FocusController?,
        flag: Boolean,
        tapHandler: TapHandler?,
        offsetMap: OffsetMap?,
    ) {
        kind = 1
        arg0 = manager
        arg1 = focus
        this.flag = flag
        arg2 = tapHandler
        arg3 = offsetMap
    }

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val first = arg0 as Ref.BooleanRef
                val second = arg1 as Ref.BooleanRef
                val handler = arg2 as MultiHandler
                val entry = p1 as NavBackStackEntry
                // Both flags are set before popEntry runs, so they read true even if it throws.
                first.element = true
                second.element = true
                handler.popEntry(entry, flag, arg3 as m_2?)
            }
            else -> {
                val manager = arg0 as SelectionManager
                val offset = p1 as PointerOffset
                if (!manager.hasFocus()) {
                    FocusController.request(arg1 as FocusController?)
                } else {
                    val toolbar = manager.toolbar
                    if (toolbar != null) {
                        (toolbar as FloatingToolbar).hide()
                    }
                }
                // hasFocus is read again here, so a focus request that takes effect at once lets
                // the same tap move the cursor.
                if (manager.hasFocus() && flag) {
                    if (manager.mode() != EditMode.Selection) {
                        manager.layoutInfo()?.let { pos ->
                            val position = offset.packed
                            val holder = manager.valueHolder
                            val onValueChange = manager.onValueChange
                            // The layout offset under the pointer is mapped through the OffsetMap
                            // and used as both ends of the range. A mapped index of 7 gives the
                            // selection 7 to 7.
                            val index = (arg3 as OffsetMap).toTransformed(pos.offsetAt(true, position))
                            onValueChange.dispatch((holder.current as TextValue).copy(selection = RangeFactory.create(index, index)))
                            // Cursor mode is set only when the text is non-empty.
                            if (manager.state.value.text.length > 0) {
                                manager.handleState.value = EditMode.Cursor
                            }
                        }
                    } else {
                        (arg2 as TapHandler).onTap(offset)
                    }
                }
            }
        }
        return Unit
    }
}
