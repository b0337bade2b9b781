package app.maze

import android.graphics.Bitmap
import kotlin.math.roundToInt
import app.canvas.DuckRect
import app.canvas.Size
import nl.garnolin.donaldduck.domain.info.Direction
import app.coroutines.LambdaSwitch
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

class MazeOverlayAction(
    val duckMazeView: DuckMazeView,
    val points: List<Direction>,
    val origin: DuckRect,
    val bitmap: Bitmap,
    val alternativePoints: ArrayList<Triple<DuckRect, Bitmap, Size>>,
    val fourth: Ref.BooleanRef,
    val redrawAction: MazeRedrawAction
) : () -> Unit {

    /**
     * Shows the avatar at origin together with the controller. Continuing goes through
     * LambdaSwitch with fourth and redrawAction, and the fade-out is not smoothed.
     */
    override fun invoke() {
        val overlay = duckMazeView.overlayView
        // The steps carry no names, so the bitmap keys the avatar (naming it after its step,
        // points.D0().first, waits in MazeOverlayActionWaiting.kt).

        @Suppress("UNCHECKED_CAST")
        overlay.showBothOverlays(
            overlay.backgroundBaseOffset.roundToInt(),
            overlay.backgroundBaseScale.roundToInt(),
            duckMazeView.createAvatarItem(bitmap.toString(), origin, bitmap),
            duckMazeView.createControllerItem(points, origin),
            LambdaSwitch(fourth, redrawAction, 2) as (Boolean) -> Unit,
            false
        )
    }
}
