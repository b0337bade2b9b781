package actions

import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView

/**
 * What a view's pre-draw listener (app.util2.ViewUtils.addPreDrawListener) measures before each
 * draw: the size of the view's image as it is fitted; [kind] picks the view. The page image view's
 * counterpart is app.cyvovia.ActionDispatcher kind 17.
 */
class PreDrawAction(val kind: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        20 -> {
            val view = target as InternalDuckOverlayView
            Pair(view.getMatchViewWidth().toInt(), view.getMatchViewHeight().toInt())
        }
        else -> throw AssertionError(kind)
    }
}
