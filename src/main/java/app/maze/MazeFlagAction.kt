/*
 * Sets its shared flag to true and then runs the wrapped MazeRevealAction, so the reveal sees it
 * set.
 */
package app.maze

import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

class MazeFlagAction(
    val flag: Ref.BooleanRef,
    val action: MazeRevealAction,
    val i: Int
) : () -> Unit {

    override fun invoke() {
        val zero = DuckMazeView.ZERO
        flag.element = true
        action.invoke()
    }
}
