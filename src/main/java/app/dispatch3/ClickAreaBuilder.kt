package app.dispatch3

import android.widget.FrameLayout
import app.canvas.Decoration
import app.canvas.PanelViewItem
import app.reading.overlay.PanelType
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView

/**
 * The size listener DuckPlaceholderView hands to ViewUtils.addPreDrawListener: called with the
 * placeholder's (width, height), kind 14 lays its [decorations] out as click-area views. Held
 * nowhere under this name; the first commit's multi-kind app.dispatch3.DispatchLambda (pending,
 * not of this part) does the same as its kind 14, and this is written after it. Other kinds
 * answer as unknown.
 */
class ClickAreaBuilder(
    private val placeholder: DuckPlaceholderView,
    private val decorations: List<Decoration>,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        if (kind != 14) throw AssertionError(kind)
        val width = arg1 as Int
        val height = arg2 as Int
        val container = placeholder.clickAreaContainer
        // Cleared first, so that a new size rebuilds the areas instead of stacking them.
        container.removeAllViews()
        for (decoration in decorations) {
            val isPanel = decoration is PanelViewItem
            val view = placeholder.createPanelView(
                decoration,
                if (isPanel) PanelType.NORMAL else PanelType.ADVENT_CALENDAR,
            )
            container.addView(view, DuckPlaceholderView.createPanelLayoutParams(width, height, null, null, decoration))
            val params = view.layoutParams as FrameLayout.LayoutParams
            // A panel's choices are placed inside the panel's own area, above it.
            for (child in (decoration as? PanelViewItem)?.decisionPoints ?: emptyList()) {
                container.addView(
                    placeholder.createPanelView(child, PanelType.INTERACTIVE),
                    DuckPlaceholderView.createPanelLayoutParams(
                        params.width, params.height, params.leftMargin, params.topMargin, child,
                    ),
                )
            }
        }
        return Unit
    }
}
