package extensions

import android.view.View

/**
 * Scales the view from one size to another over duration milliseconds, then runs endAction.
 */
fun View.animateScale(duration: Long, from: Float, to: Float, endAction: () -> Unit = {}) {
    scaleX = from
    scaleY = from
    animate().scaleX(to).scaleY(to).setDuration(duration).withEndAction(endAction).start()
}
