package app.args

import android.view.MotionEvent
import android.view.View

class StripTouchListener(
    val first: Any,
    val second: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> (first as StripAdapter).let { adapter ->
                val holder = second as ListItemHolder
                // Only a press reports the piece, and only while the adapter is not hidden.
                // Returning false leaves the event to the view's own handling.
                if (event.action == MotionEvent.ACTION_DOWN && !adapter.hidden) {
                    adapter.host(holder)
                }
                return false
            }
        }
        // Another kind (waiting in StripTouchListenerWaiting.kt) leaves the event to the view.
        return false
    }
}
