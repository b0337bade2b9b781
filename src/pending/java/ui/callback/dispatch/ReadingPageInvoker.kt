package ui.callback.dispatch

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import ui.common.UiUtils
import coroutines.CoroutineLauncher
import kotlin.jvm.functions.Function2
import graphics.Insets
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment
import app.coroutines4.PageItem
import app.coroutines4.ReaderItemClickHandler

/**
 * Dispatches on key: 0 starts the item-click handler in the view model's scope, and any other key
 * applies window insets to the indicator's margins.
 */
class ReadingPageInvoker(
    @JvmField val value: ReadingPageFragment,
    @JvmField val key: Int,
) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (this.key) {
            0 -> {
                val viewModel = this.value.viewModel
                val item = p1 as PageItem
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ReaderItemClickHandler(viewModel, item, null, 0), 3)
            }

            else -> {
                val indicator = p1 as View
                val insets = p2 as Insets
                val dimension = this.value.resources.getDimension(R.dimen.default_horizontal_margin)
                val params = indicator.layoutParams as ConstraintLayout.LayoutParams
                // Each margin is that side's inset plus the default horizontal margin; for
                // example, a 24px top inset with a 16px dimension gives a 40px top margin.
                params.leftMargin = UiUtils.roundToInt(insets.left + dimension)
                params.bottomMargin = UiUtils.roundToInt(insets.bottom + dimension)
                params.rightMargin = UiUtils.roundToInt(insets.right + dimension)
                params.topMargin = UiUtils.roundToInt(insets.top + dimension)
                // Assigning layoutParams back is what makes the view lay out again with the new
                // margins.
                indicator.layoutParams = params
                Unit
            }
        }
}
