package app.layout

import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * The pre-draw listener that ViewUtils.addPreDrawListener registers on a view: before each draw it
 * asks [observer] for the current size (a width and height pair) and, when that differs from the
 * size it reported last ([lastWidth], [lastHeight]; nothing yet at first), reports it to [listener]
 * as (width, height). Drawing always goes on.
 */
class LayoutHandle(
    private val observer: () -> Any?,
    private val lastWidth: Ref.ObjectRef<Any?>,
    private val lastHeight: Ref.ObjectRef<Any?>,
    private val listener: (Any?, Any?) -> Any?,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val (width, height) = observer() as Pair<*, *>
        if (width != lastWidth.element || height != lastHeight.element) {
            lastWidth.element = width
            lastHeight.element = height
            listener(width, height)
        }
        return true
    }
}
