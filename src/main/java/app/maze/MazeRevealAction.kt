/*
 * Joins two completion callbacks, each of which sets one of the two shared flags before calling
 * in. Work happens on the first call that sees both flags set while the done flag is still clear.
 */
package app.maze

import android.graphics.Bitmap
import kotlin.math.roundToInt
import app.canvas.DuckRect
import nl.garnolin.donaldduck.domain.info.Direction
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/**
 * Runs only once, after both [leftFlag] and [rightFlag] are set: shows the avatar and controller overlays when
 * [both] or [done] is set and, unless [done], animates the next avatar step.
 */
class MazeRevealAction(
    val leftFlag: Ref.BooleanRef,
    val rightFlag: Ref.BooleanRef,
    val doneFlag: Ref.BooleanRef,
    val duckMazeView: DuckMazeView,
    val both: Boolean,
    val done: Boolean,
    val name: String,
    val pathPoints: ArrayList<DuckRect>,
    val bmp: Bitmap,
    val alternativePoints: List<Direction>,
    val stepIndex: Int,
    val scale: Float
) : () -> Unit {

    override fun invoke() {
        val zero = DuckMazeView.ZERO
        // Example: the first callback to finish finds only one flag true and returns; the second
        // finds both true and proceeds.
        if (leftFlag.element && rightFlag.element && !doneFlag.element) {
            // Setting this before doing any work makes every later call a no-op.
            doneFlag.element = true
            val overlay = duckMazeView.overlayView
            overlay.setZoomOnBoth(duckMazeView.mazeView)
            if (both || done) {
                // pathPoints must not be empty here, because last() would throw; both items are
                // anchored at the final path point.
                overlay.showBothOverlays(
                    overlay.backgroundBaseOffset.roundToInt(),
                    overlay.backgroundBaseScale.roundToInt(),
                    duckMazeView.createAvatarItem(name, pathPoints.last(), bmp),
                    duckMazeView.createControllerItem(alternativePoints, pathPoints.last()),
                    MazeContinueAction(0, duckMazeView, pathPoints, done),
                    done
                )
            }
            if (!done) {
                overlay.setZoomOnBoth(duckMazeView.mazeView)
                // Passes the next step index with the same name, bitmap, scale and lists, so the
                // animation continues from this step.
                duckMazeView.animateAvatarStep(stepIndex + 1, name, bmp, scale, pathPoints, alternativePoints)
            }
        }
    }
}
