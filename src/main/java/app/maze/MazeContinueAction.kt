package app.maze

import app.canvas.DuckRect
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/**
 * What follows the overlays shown at a step of the avatar's walk (MazeRevealAction): after the last
 * step ([done]) the view's destination listener is told the step reached; before it, nothing. Used
 * by kind 0, the only one named.
 */
class MazeContinueAction(
    val kind: Int,
    val duckMazeView: DuckMazeView,
    val pathPoints: ArrayList<DuckRect>,
    val done: Boolean,
) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        if (done) duckMazeView.onDestinationListener?.invoke(pathPoints.last())
    }
}
