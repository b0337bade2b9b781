package mazeanimation

import android.graphics.Bitmap
import app.canvas.DuckRect
import app.coroutines.LambdaSwitch
import app.canvas.Size
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import nl.garnolin.donaldduck.domain.info.Direction

/**
 * The end of the avatar's grow-in at [origin] (DuckMazeView.hideAvatarAtStart): the avatar and
 * the controller with the ways out ([directions]) stand there; then (LambdaSwitch kind 3) the
 * overlay is refreshed and the view's destination listener told the step reached (the last of
 * [steps]).
 * Held nowhere in the first commit; written from its call, in the shape of MazeOverlayAction.
 */
class MazeHideAction(
    val m: DuckMazeView,
    val directions: List<Direction>,
    val origin: DuckRect,
    val b: Bitmap,
    val alreadyTakenSteps: ArrayList<Triple<DuckRect, Bitmap, Size>>,
    val steps: ArrayList<DuckRect>,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val overlay = m.overlayView
        overlay.showBothOverlays(
            overlay.backgroundBaseOffset.toInt(),
            overlay.backgroundBaseScale.toInt(),
            m.createAvatarItem(b.toString(), origin, b),
            m.createControllerItem(directions, origin),
            LambdaSwitch(m, steps, 3) as (Boolean) -> Unit,
            true,
        )
    }
}
