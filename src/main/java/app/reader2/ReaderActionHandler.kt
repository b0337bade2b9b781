package app.reader2

import android.view.MotionEvent
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView

/**
 * Four-argument callback that runs the handler selected by [id] on [owner].
 */
class ReaderActionHandler(val id: Int, val owner: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every id other than 0 and 1 takes the zoom-gesture path.
        when (id) {
            1 -> {
                // Forwards the touch event to the differences image's listener.
                val imageView = owner as DuckDifferencesImageView
                // Only p3 is used here.
                val event = p3 as MotionEvent
                val onTouchPositionEvent = imageView.onTouchPositionEvent
                if (onTouchPositionEvent != null) {
                    onTouchPositionEvent.invoke(event)
                }
                return Unit
            }
        }
        // Kind 0 and the zoom gesture kinds wait (ReaderActionHandlerWaiting.kt).
        return Unit
    }
}
