package app.tasks

import analytics2.ScreenFragment
import androidx.appcompat.widget.Toolbar
import ui.wordfinder.WordFinderTouchListener

/**
 * Runs one of several fixed actions chosen by taskId. The target must have the type that case
 * casts it to, or run() throws ClassCastException. Any other id falls through to the Toolbar
 * branch (kinds whose classes wait outside the build stand in TaskRunnableWaiting.kt).
 */
class TaskRunnable(
    private val taskId: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (taskId) {
            7 -> {
                val fragment = target as ScreenFragment
                val screen = fragment.screen
                fragment.tracker.trackScreen(screen)
            }
            10 -> {
                val listener = target as WordFinderTouchListener
                val handler = listener.handler
                // Reposts itself every 25 ms while either scroll flag is set. Once both are false
                // it stops, because nothing is posted.
                when {
                    listener.scrollingUp -> {
                        listener.recyclerView?.scrollBy(0, -listener.scrollSpeed)
                        handler.postDelayed(this, 25L)
                    }
                    listener.scrollingDown -> {
                        listener.recyclerView?.scrollBy(0, listener.scrollSpeed)
                        handler.postDelayed(this, 25L)
                    }
                }
            }
            14 -> throw NullPointerException()
            else -> (target as Toolbar).showOverflowMenu()
        }
    }

    /**
     * source is ignored; only taskId and target are kept.
     */
    constructor(
        source: Any, target: Any, taskId: Int
    ) : this(taskId, target)

}
