package mazeanimation

import android.graphics.Bitmap
import kotlin.math.roundToInt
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
 */
class MazeHideAction(
    val mazeView: DuckMazeView,
    val directions: List<Direction>,
    val origin: DuckRect,
    val avatar: Bitmap,
    val alreadyTakenSteps: ArrayList<Triple<DuckRect, Bitmap, Size>>,
    val steps: ArrayList<DuckRect>,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val overlay = mazeView.overlayView
        overlay.showBothOverlays(
            overlay.backgroundBaseOffset.roundToInt(),
            overlay.backgroundBaseScale.roundToInt(),
            mazeView.createAvatarItem(avatar.toString(), origin, avatar),
            mazeView.createControllerItem(directions, origin),
            LambdaSwitch(mazeView, steps, 3) as (Boolean) -> Unit,
            true,
        )
    }
}
