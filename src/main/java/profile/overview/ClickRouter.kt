package profile.overview

import android.view.View
import android.view.ViewGroup
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView

/**
 * A click listener that routes a view's click to its owner, by kind. Kind 2: a click area of a
 * reader page (DuckPlaceholderView.createPanelView) reports its place among the page's click areas
 * to the placeholder's onClick. Other kinds answer as unknown.
 */
class ClickRouter(
    private val owner: Any,
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val placeholder = owner as DuckPlaceholderView
                placeholder.onClick?.invoke((view.parent as? ViewGroup)?.indexOfChild(view) ?: -1)
            }
            else -> throw AssertionError(kind)
        }
    }
}
