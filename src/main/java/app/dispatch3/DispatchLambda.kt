/*
 * Acts as a two-argument callback whose behaviour is chosen by `selector` and fed by two captured
 * values. Kinds 9 and 10 are result listeners: they compare the incoming key with the captured
 * request key and, on a match, hand the bundle's "popup_result" value to the captured callback.
 * Kind 14 rebuilds a placeholder view's click areas from a list of decorations and a width and
 * height. Any other selector throws an `AssertionError`. Every branch casts its captures and
 * arguments unchecked, so a capture paired with the wrong selector fails with a
 * `ClassCastException`.
 */
package app.dispatch3

import android.os.Bundle
import android.widget.FrameLayout
import app.canvas.Decoration
import app.canvas.PanelViewItem
import app.reading.overlay.PanelType
import app.ui.bundleValue
import app.ui.parcelableResult
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView

class DispatchLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val selector: Int
) : (Any?, Any?) -> Any? {
    /**
     * The third argument is discarded, and the fourth becomes the selector.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, ignored: Int, selector: Int) : this(firstCapture, secondCapture, selector)
    /**
     * A `String` key plus a callback defaults to kind 9, the `FeatureDialogContent` listener.
     */
    constructor(firstCapture: String, secondCapture: Function1<*, *>) : this(firstCapture, secondCapture, 9)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (selector) {
            9 -> {
                val requestKey = firstCapture as String
                val composableLambda = secondCapture as Function1<Any, Any?>
                val receivedKey = arg1 as String
                val bundle = arg2 as Bundle
                // A different key leaves the callback uncalled, and so does a missing value, since
                // `?.let` skips null.
                if (receivedKey == requestKey) {
                    bundle.bundleValue("popup_result", FeatureDialogContent::class.java)
                        ?.let { composableLambda.invoke(it) }
                    Unit
                } else {
                    Unit
                }
                return Unit
            }
            10 -> {
                val requestKey = firstCapture as String
                val onChanged = secondCapture as Function1<Any, Any?>
                val receivedKey = arg1 as String
                val bundle = arg2 as Bundle
                if (receivedKey == requestKey) {
                    // Kind 10 matches kind 9 except that it reads a `FilteringOption` through
                    // `parcelableResult`.
                    parcelableResult(bundle, "popup_result", FilteringOption::class.java)
                        ?.let { onChanged.invoke(it) }
                    Unit
                } else {
                    Unit
                }
                return Unit
            }
            14 -> {
                val clickAreaContainer = firstCapture as DuckPlaceholderView
                val decorations = secondCapture as List<Decoration>
                val width = arg1 as Int
                val height = arg2 as Int
                // Clearing first makes each call replace the earlier click areas instead of adding
                // to them.
                clickAreaContainer.clickAreaContainer.removeAllViews()
                for (decoration in decorations) {
                    val layoutParams = DuckPlaceholderView.createPanelLayoutParams(width, height, null, null, decoration)
                    val isPanelTarget = decoration is PanelViewItem
                    // `PanelViewItem` decorations get `NORMAL` panels, and every other decoration
                    // gets `ADVENT_CALENDAR`.
                    val newView = clickAreaContainer.createPanelView(
                        decoration,
                        if (isPanelTarget) PanelType.NORMAL else PanelType.ADVENT_CALENDAR
                    )
                    clickAreaContainer.clickAreaContainer.addView(newView, layoutParams)
                    // The parent's width, height and margins are read back after `addView`, so
                    // each decision point below is placed relative to that panel.
                    val addedLayoutParams = newView.layoutParams as FrameLayout.LayoutParams
                    val panelDecoration = if (isPanelTarget) decoration as PanelViewItem else null
                    // Decorations that are not `PanelViewItem` have no decision points, so the
                    // inner loop does not run for them.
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
                        // Decision-point views are added after their panel, so the `FrameLayout`
                        // draws them above it.
                        clickAreaContainer.clickAreaContainer.addView(decorationView, decorationLayoutParams)
                    }
                }
                return Unit
            }
            // The other kinds wait in DispatchLambdaWaiting.kt; until they come back they throw.
            else -> throw AssertionError(selector)
        }
    }
}
