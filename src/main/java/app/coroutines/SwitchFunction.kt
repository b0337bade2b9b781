package app.coroutines

import android.view.MotionEvent
import analytics.result.FlagFormatter
import app.comic.model.TrackDescriptor
import interaction.ClickAreaMetadata
import app.model.DurationValue
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/**
 * Single-argument function whose body is selected by [kind]; [payload] holds the captured value.
 */
class SwitchFunction(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {
    /**
     * Each kind casts payload and p1 to the types its branch expects, so a mismatched pair throws
     * ClassCastException. Any kind not listed, including negative ones, falls through to the
     * else branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val event = p1 as MotionEvent
            run {
                val view = payload as DuckMazeView
                view.mazeView.dispatchTouchEvent(event)
            }
        }

        20 -> {
            val metadata = p1 as ClickAreaMetadata
            run {
                val track = payload as TrackDescriptor
                metadata.panelId == track.getTitle()
            }
        }

        24 -> {
            val duration = p1 as DurationValue
            run {
                val formatter = payload as FlagFormatter
                formatter.source.format(duration)
            }
        }

        // The other kinds, and the scroll branch that was this when's default, wait in
        // SwitchFunctionWaiting.kt.
        else -> throw IllegalStateException("SwitchFunction kind $kind waits (SwitchFunctionWaiting.kt)")
    }
}
