/*
 * Turns window insets into margins: each side's margin on the given view becomes that side's inset
 * plus the default horizontal margin, rounded to whole pixels. Both index branches do the same
 * work, and the view must sit in a ConstraintLayout.
 */
package advent.calendar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment
import kotlin.math.roundToInt

class AdventCalendarInsetsApplier(private val fragment: AdventCalendarFragment, private val index: Int) :
    (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) {
        when (index) {
            0 -> {
                // getDimension returns pixels as a Float, so the sum is a Float. For example, an
                // inset of 24 plus a margin of 16.5 gives 40.5, which roundToInt turns into 41.
                val margin = fragment.resources.getDimension(R.dimen.default_horizontal_margin)
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = insets.left.plus(margin).roundToInt()
                layoutParams.bottomMargin = insets.bottom.plus(margin).roundToInt()
                layoutParams.rightMargin = insets.right.plus(margin).roundToInt()
                layoutParams.topMargin = insets.top.plus(margin).roundToInt()
                // Assigning the params back is what applies the changed margins to the view.
                view.layoutParams = layoutParams
            }
            else -> {
                val margin = fragment.resources.getDimension(R.dimen.default_horizontal_margin)
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = insets.left.plus(margin).roundToInt()
                layoutParams.bottomMargin = insets.bottom.plus(margin).roundToInt()
                layoutParams.rightMargin = insets.right.plus(margin).roundToInt()
                layoutParams.topMargin = insets.top.plus(margin).roundToInt()
                view.layoutParams = layoutParams
            }
        }
    }
}
