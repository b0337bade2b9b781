package callbacks

import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView

/**
 * The size listener of a view's pre-draw listener (app.util2.ViewUtils.addPreDrawListener), told
 * the view's (width, height) when it changes; [kind] picks the view. The page image view's
 * counterpart is app.dispatch.DispatchLambda kind 26.
 */
class PreDrawCheck(val kind: Int, val target: Any) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            3 -> {
                // The overlay view: once it is laid out and shows its overlay's bitmap, the overlay
                // is set up, so its callback is told so (once) and the listener removed.
                val view = target as InternalDuckOverlayView
                val width = p1 as Int
                val height = p2 as Int
                val drawable = view.drawable
                if (width != 0 && height != 0 && drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    val callback = view.callback
                    view.callback = null
                    view.preDrawListener?.let { view.viewTreeObserver.removeOnPreDrawListener(it) }
                    callback?.invoke(true)
                }
            }
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
