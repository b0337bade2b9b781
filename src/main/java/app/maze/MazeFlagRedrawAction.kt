/*
 * Sets its shared flag to true before invoking the wrapped MazeRedrawAction, so that redraw
 * already sees the flag set.
 */
package app.maze

import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

class MazeFlagRedrawAction(
    val flag: Ref.BooleanRef,
    val action: MazeRedrawAction,
    val i: Int
) : () -> Unit {

    override fun invoke() {
        val zero = DuckMazeView.ZERO
        flag.element = true
        action.invoke()
    }
}
