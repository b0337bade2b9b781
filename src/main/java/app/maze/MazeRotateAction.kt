package app.maze

import app.ui.animateTo
import app.canvas.DuckRect
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView

class MazeRotateAction(
    val m: DuckMazeView,
    val origin: DuckRect,
    val f: Float,
    val east: Ref.BooleanRef,
    val e: MazeRedrawAction,
    val second: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        val o = m.overlayView
        // Overlay and maze rotate to f about the same point for the same 245 ms, so they stay
        // aligned. Each animation sets its own flag (east or second) before calling e.
        DuckOverlayView.animateOverlay(
            overlay = o,
            x = origin.centerX,
            y = origin.centerY,
            reverse = false,
            duration = 245L,
            toRotation = f,
            e = MazeFlagRedrawAction(east, e, 0)
        )
        m.mazeView.animateTo(
            f,
            origin.centerX,
            origin.centerY,
            245L,
            MazeFlagRedrawAction(second, e, 1)
        )
    }
}
