package app.filtering

import android.widget.FrameLayout
import androidx.core.graphics.Insets
import nl.garnolin.donaldduck.presentation.filtering.FilteringDialogFragment

/** Callbacks of [FilteringDialogFragment]; [action] selects which one this instance runs. */
class FilteringDialogActions(
    private val fragment: FilteringDialogFragment,
    private val action: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (action) {
            0 -> {
                val insets = o as Insets
                // The binding may already be null here; then the margins stay unchanged.
                val root = fragment.binding?.root
                if (root != null) {
                    val layoutParams = root.layoutParams as FrameLayout.LayoutParams
                    // The top margin is always zero; the other edges take the insets' left, right
                    // and bottom.
                    layoutParams.setMargins(insets.left, 0, insets.right, insets.bottom)
                    root.layoutParams = layoutParams
                }
            }
            1 -> {
                // A null value clears the text.
                fragment.binding?.textView?.text = o as String?
            }
            else -> {
                fragment.dismiss()
            }
        }
        return Unit
    }
}
