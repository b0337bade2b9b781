package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/**
 * Depth-first search for the first view matching [matcher], skipping the subtree of [excluded].
 */
fun View.findViewMatching(
    matcher: (View) -> Boolean,
    excluded: View?
): View? {
    // This view is tested before its children, so a matching ancestor wins over its descendants.
    if (matcher(this)) {
        return this
    }
    if (this is ViewGroup) {
        val numChildren = childCount
        for (i in 0 until numChildren) {
            val child = getChildAt(i)
            // The excluded child's whole subtree is skipped.
            if (child != excluded) {
                val foundView = child.findViewMatching(matcher, excluded)
                if (foundView != null) {
                    return foundView
                }
            }
        }
    }
    return null
}

fun mainHandler(): Handler = Handler(Looper.getMainLooper())
