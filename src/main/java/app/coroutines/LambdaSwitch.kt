package app.coroutines

import kotlin.jvm.internal.Ref
import app.maze.MazeRedrawAction
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/** Several lambda bodies merged into one class; [kind] selects which one runs. */
class LambdaSwitch(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Each kind casts first, second and input to its own types, so all three must match the kind.
     * A mismatch throws ClassCastException. Kinds 2 and 3 (the maze board's) are here; the others
     * wait in LambdaSwitchWaiting.kt.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            2 -> {
                val ready = first as Ref.BooleanRef
                val callback = second as MazeRedrawAction
                input as Boolean
                val view = DuckMazeView.ZERO
                // The flag is set before the callback, so the callback already sees ready as true.
                ready.element = true
                callback.invoke()
                return Unit
            }
            3 -> {
                val self = first as DuckMazeView
                val targets = second as ArrayList<*>
                input as Boolean
                // The overlay is refreshed first. The listener is called only when one is set;
                // otherwise the targets are dropped.
                self.overlayView.refresh()
                val callback = self.onDestinationListener
                if (callback != null) {
                    callback(targets.last())
                }
                return Unit
            }
            else -> throw IllegalStateException("LambdaSwitch kind $kind waits (LambdaSwitchWaiting.kt)")
        }
    }
}
