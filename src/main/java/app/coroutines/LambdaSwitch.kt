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
     * A mismatch throws ClassCastException. Kind 2 is here; the others wait in
     * LambdaSwitchWaiting.kt.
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
            else -> throw IllegalStateException("LambdaSwitch kind $kind waits (LambdaSwitchWaiting.kt)")
        }
    }
}
