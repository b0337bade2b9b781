package app.dispatch3

import android.widget.FrameLayout
import app.canvas.Decoration
import app.canvas.PanelViewItem
import app.reading.overlay.PanelType
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView

// Its other selectors wait in src/pending/java/app/dispatch3/DispatchLambdaWaiting.kt.
/**
 * Each instance runs one of 28 unrelated bodies chosen by selector. The two captures and both
 * arguments are cast to the types that branch expects, so a mismatched pairing throws
 * ClassCastException when invoked, not when constructed.
 */
class DispatchLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val selector: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The extra Int is dropped; only selector picks the branch.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, ignored: Int, selector: Int) : this(firstCapture, secondCapture, selector)
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (selector) {
            14 -> {
                val clickAreaContainer = firstCapture as DuckPlaceholderView
                val decorations = secondCapture as List<Decoration>
                val width = arg1 as Int
                val height = arg2 as Int
                // Clearing first means repeated size callbacks rebuild the panels instead of
                // stacking duplicates.
                clickAreaContainer.clickAreaContainer.removeAllViews()
                for (decoration in decorations) {
                    val layoutParams = DuckPlaceholderView.createPanelLayoutParams(width, height, null, null, decoration)
                    val isPanelTarget = decoration is PanelViewItem
                    val newView = clickAreaContainer.createPanelView(
                        decoration,
                        if (isPanelTarget) PanelType.NORMAL else PanelType.ADVENT_CALENDAR
                    )
                    clickAreaContainer.clickAreaContainer.addView(newView, layoutParams)
                    // Read back after addView so children are placed from the parent panel's final
                    // size and margins.
                    val addedLayoutParams = newView.layoutParams as FrameLayout.LayoutParams
                    val panelDecoration = if (isPanelTarget) decoration as PanelViewItem else null
                    // Only PanelViewItem decorations have children; others add just their own
                    // view.
                    val panelDecorationBases = panelDecoration?.decisionPoints ?: emptyList()
                    for (panelDecorationBase in panelDecorationBases) {
                        val paramsWidth = addedLayoutParams.width
                        val paramsHeight = addedLayoutParams.height
                        val paramsLeftMargin = addedLayoutParams.leftMargin
                        val paramsTopMargin = addedLayoutParams.topMargin
                        val decorationLayoutParams = DuckPlaceholderView.createPanelLayoutParams(
                            paramsWidth,
                            paramsHeight,
                            paramsLeftMargin,
                            paramsTopMargin,
                            panelDecorationBase
                        )
                        val decorationView = clickAreaContainer.createPanelView(
                            panelDecorationBase,
                            PanelType.INTERACTIVE
                        )
                        // Children go into the same container after their parent, so FrameLayout
                        // draws them above it.
                        clickAreaContainer.clickAreaContainer.addView(decorationView, decorationLayoutParams)
                    }
                }
                return Unit
            }
            else -> throw AssertionError(selector)
        }
    }
}
