/*
 * Applies window insets to the page indicator's margins, adding the default horizontal margin
 * dimension to each side's inset. It is used with a view and its insets, and it rewrites all four
 * margins each time.
 */
package ui.callback.dispatch

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import kotlin.math.roundToInt
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment

/**
 * Dispatches on key: 0 starts the item-click handler in the view model's scope (waiting:
 * ReadingPageInvokerWaiting.kt), and any other key applies window insets to the indicator's margins.
 */
class ReadingPageInvoker(
    @JvmField val value: ReadingPageFragment,
    @JvmField val key: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (this.key) {
            else -> {
                val indicator = p1 as View
                val insets = p2 as Insets
                // getDimension returns pixels as a float. For example, an inset of 24 plus 16.5
                // gives 40.5, which roundToInt turns into 41.
                val dimension = this.value.resources.getDimension(R.dimen.default_horizontal_margin)
                // The indicator must sit in a ConstraintLayout, or this cast throws.
                val params = indicator.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = (insets.left + dimension).roundToInt()
                params.bottomMargin = (insets.bottom + dimension).roundToInt()
                params.rightMargin = (insets.right + dimension).roundToInt()
                params.topMargin = (insets.top + dimension).roundToInt()
                // The params are assigned back so the view takes in the changed margins and lays
                // out again.
                indicator.layoutParams = params
                Unit
            }
        }
}
