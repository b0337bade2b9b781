package app.maze

import app.ui.animateTo
import app.canvas.DuckRect
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView

class MazeRotateAction(
    val duckMazeView: DuckMazeView,
    val origin: DuckRect,
    val rotation: Float,
    val east: Ref.BooleanRef,
    val redrawAction: MazeRedrawAction,
    val second: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        val overlay = duckMazeView.overlayView
        // Overlay and maze rotate to rotation about the same point for the same 245 ms, so they stay
        // aligned. Each animation sets its own flag (east or second) before calling redrawAction.
        DuckOverlayView.animateOverlay(
            overlay = overlay,
            x = origin.centerX,
            y = origin.centerY,
            reverse = false,
            duration = 245L,
            toRotation = rotation,
            e = MazeFlagRedrawAction(east, redrawAction, 0)
        )
        duckMazeView.mazeView.animateTo(
            rotation,
            origin.centerX,
            origin.centerY,
            245L,
            MazeFlagRedrawAction(second, redrawAction, 1)
        )
    }
}
