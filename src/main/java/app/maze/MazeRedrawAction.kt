/*
 * Captures the maze state: the bitmap, the path lists, four shared flags, and the start and end
 * rects. When invoked, it queues DuckMazeView.hideAvatarAtStart with all of it onto the view's UI
 * thread.
 */
package app.maze

import android.graphics.Bitmap
import app.canvas.DuckRect
import app.canvas.Size
import nl.garnolin.donaldduck.domain.info.Direction
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

class MazeRedrawAction(
    val bmp: Bitmap,
    val pathPoints: ArrayList<Triple<DuckRect, Bitmap, Size>>,
    val alternativePoints: ArrayList<DuckRect>,
    val points: List<Direction>,
    val second: Ref.BooleanRef,
    val first: Ref.BooleanRef,
    val third: Ref.BooleanRef,
    val fourth: Ref.BooleanRef,
    val duckMazeView: DuckMazeView,
    val start: DuckRect,
    val end: DuckRect
) : () -> Boolean {

    override fun invoke(): Boolean {
        val zero = DuckMazeView.ZERO
        // The result is View.post's, which is true when the runnable was queued, not the outcome
        // of hideAvatarAtStart, which runs later.
        return duckMazeView.post { DuckMazeView.hideAvatarAtStart(bmp, pathPoints, alternativePoints, points, second, first,
                                                       third, fourth, duckMazeView, start, end) }
    }
}
