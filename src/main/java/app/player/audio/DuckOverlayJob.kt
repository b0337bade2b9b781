/*
 * Renders a DuckOverlay into a Bitmap off the caller's thread, then hands the result to the
 * overlay view through a posted runnable. The internal constructor fixes kind to 1, and run
 * dispatches on kind, throwing an AssertionError for any other value.
 */
package app.player.audio

import app.args.TaskRunnable
import app.overlay.renderOverlay
import android.graphics.Bitmap
import be.garnolin.privacy.privacygatesdk.DispatchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import app.canvas.DuckOverlay

class DuckOverlayJob private constructor(
    private val kind: Int,
    private val first: Int,
    private val second: Int,
    private val subject: Any?,
    private val source: Any?,
) {

    internal constructor(width: Int, height: Int, view: InternalDuckOverlayView, overlay: DuckOverlay) :
        this(1, width, height, view, overlay)


    suspend fun run() {
        when (kind) {
            1 -> {
                val overlay = source as DuckOverlay
                val view = subject as InternalDuckOverlayView
                // renderOverlay runs on Dispatchers.IO so the bitmap work does not block the
                // caller's thread; run resumes on the caller's context afterwards.
                val bitmap: Bitmap = withContext(Dispatchers.IO) { view.renderOverlay(first, second, overlay) }
                val task = DispatchTask(overlay, bitmap, view, 11)
                // The posted runnable is kept, so that the view can take it back (removeCallbacks).
                val posted = TaskRunnable(26, task)
                // View.post queues the task on the view's UI thread message queue instead of
                // running it here.
                view.post(posted)
                view.dispatchTask = posted
            }
            else -> throw AssertionError(kind)
        }
    }
}
