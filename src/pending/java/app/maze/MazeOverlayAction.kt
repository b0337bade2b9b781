package app.maze

import android.graphics.Bitmap
import app.canvas.DuckRect
import app.coroutines.LambdaSwitch
import kotlin.jvm.internal.Ref
import mo.D0
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import ui.common.roundFloatToInt

class MazeOverlayAction(
    val m: DuckMazeView,
    val points: List<Pair<String, DuckRect>>,
    val origin: DuckRect,
    val b: Bitmap,
    val alternativePoints: ArrayList<DuckRect>,
    val fourth: Ref.BooleanRef,
    val e: MazeRedrawAction
) : () -> Unit {

    /**
     * Shows the avatar at origin together with the controller. Continuing goes through
     * LambdaSwitch with fourth and e, and the fade-out is not smoothed.
     */
    override fun invoke() {
        val overlay = m.overlayView

        overlay.showBothOverlays(
            backgroundAlpha = overlay.backgroundBaseOffset.roundFloatToInt(),
            backgroundScale = overlay.backgroundBaseScale.roundFloatToInt(),
            avatarItem = m.createAvatarItem(points.D0().first, origin, b),
            buttonsItem = m.createControllerItem(alternativePoints, origin),
            onContinue = LambdaSwitch(fourth, e, 2),
            smoothFadeOut = false
        )
    }
}
