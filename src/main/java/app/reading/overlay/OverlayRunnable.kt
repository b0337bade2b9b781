/*
 * Marks the shared `done` flag and runs the callback only if `ready` is already set; otherwise it
 * does nothing more. Both `kind` branches behave the same.
 */
package app.reading.overlay

import kotlin.jvm.internal.Ref.BooleanRef
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView

class OverlayRunnable(val done: BooleanRef, val ready: BooleanRef, val callback: OverlayAnimationCallback, val kind: Int) : () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> {
                val logger = DuckOverlayView.DEFAULT_FLAG
                done.element = true

                if (ready.element) {
                    callback()
                }
            }
            else -> {
                val logger = DuckOverlayView.DEFAULT_FLAG
                done.element = true

                if (ready.element) {
                    callback()
                }
            }
        }
    }
}
