package app.filtering

import android.widget.FrameLayout
import k4.b_2
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment

/** Callbacks of [FilteringDialogFragment]; [action] selects which one this instance runs. */
class FilteringDialogActions(
    private val fragment: FilteringDialogFragment,
    private val action: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (action) {
            0 -> {
                val insets = o as b_2
                // The binding may already be null here; then the margins stay unchanged.
                val root = fragment.binding?.root
                if (root != null) {
                    val layoutParams = root.layoutParams as FrameLayout.LayoutParams
                    // The top margin is always zero; the other edges take a, c and d of the
                    // insets.
                    layoutParams.setMargins(insets.a, 0, insets.c, insets.d)
                    root.layoutParams = layoutParams
                }
            }
            1 -> {
                // A null value clears the text.
                fragment.binding?.textView?.text = o as String?
            }
            else -> {
                fragment.S()
            }
        }
        return Unit
    }
}
