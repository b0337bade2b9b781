/*
 * Receives a Boolean result, marks `done`, ORs the value into the shared `result`, and then runs
 * the callback. Both `kind` branches do the same thing.
 */
package app.reading.overlay

import app.compose.content.ViewSwapRunnable
import kotlin.jvm.internal.Ref.BooleanRef
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView

class OverlayBooleanAction(val done: BooleanRef, val result: BooleanRef, val callback: ViewSwapRunnable, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any value that is not a Boolean throws here.
        value as Boolean

        when(kind) {
            0 -> {
                val logger = DuckOverlayView.DEFAULT_FLAG
                done.element = true
                // Once true, the result stays true: the inputs false, true, false leave it true.
                result.element = result.element || value
                callback()
            }
            else -> {
                val logger = DuckOverlayView.DEFAULT_FLAG
                done.element = true
                result.element = result.element || value
                callback()
            }
        }
    }
}
