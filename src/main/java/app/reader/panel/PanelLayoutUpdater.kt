package app.reader.panel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import kotlin.math.roundToInt
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment

/**
 * Kind 0 handles page-item clicks (waiting: PanelLayoutUpdaterWaiting.kt). Any other kind expects
 * a View and Insets and turns the insets into margins.
 */
class PanelLayoutUpdater(val fragment: ReadingPanelFragment, val kind: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      else -> {
        val view = p1 as View
        val insets = p2 as Insets
        val defaultMargin = fragment.resources.getDimension(R.dimen.default_horizontal_margin)
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Each margin is inset plus default margin. With a 24 px inset and a 16.5 px margin, 40.5
        // rounds to 41 on every side.
        layoutParams.leftMargin = (insets.left + defaultMargin).roundToInt()
        layoutParams.bottomMargin = (insets.bottom + defaultMargin).roundToInt()
        layoutParams.rightMargin = (insets.right + defaultMargin).roundToInt()
        layoutParams.topMargin = (insets.top + defaultMargin).roundToInt()
        // Reassigning layoutParams makes the view request a new layout.
        view.layoutParams = layoutParams
        return Unit
      }
    }
  }
}
