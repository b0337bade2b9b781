/*
 * Tests whether a touch point falls inside a view's bounds, using its position and size in the
 * parent, with inclusive edges.
 */
package app.reading.overlay

import android.view.View
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView

class PlaceholderHitTest(val touchX: Float, val touchY: Float) : (Any?) -> Boolean {

    override fun invoke(view: Any?): Boolean {
        view as View

        val logger = DuckPlaceholderView.DEFAULT_FLAG
        // `view.x` includes the translation; a view at x 100 with width 50 matches `touchX` from
        // 100 through 150.
        val biscuit = (view.x <= touchX) && (touchX <= (view.width + view.x)) && (view.y <= touchY) && (touchY <= (view.height + view.y))

        return biscuit
    }
}
