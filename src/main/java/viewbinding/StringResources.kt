package viewbinding

import android.view.View
import androidx.constraintlayout.widget.Guideline
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of a tab of the tab strip (duck_tab_layout_item): its guideline, the two separators,
 * the description and the title (used by DuckTabItemView, which binds them in this order).
 */
class StringResources(
    val guideline: Guideline,
    val leftBorder: View,
    val rightBorder: View,
    val description: DuckTextView,
    val title: DuckTextView,
)
