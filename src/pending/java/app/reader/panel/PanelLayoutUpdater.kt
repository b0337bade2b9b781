package app.reader.panel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.viewModelScope
import app.reader.reading.ReaderViewItem
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment

/**
 * Kind 0 handles page-item clicks. Any other kind expects a View and Insets and turns the insets
 * into margins.
 */
class PanelLayoutUpdater(val fragment: ReadingPanelFragment, val kind: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> {
        val viewModel = fragment.viewModel
        val item = p1 as ReaderViewItem
        // Returns the launched Job. It runs in the view model scope, so it is cancelled with the
        // view model.
        return viewModel.viewModelScope.launch { viewModel.onPageItemClicked(item) }
      }
      else -> {
        val view = p1 as View
        val insets = p2 as Insets
        val defaultMargin = fragment.resources.getDimension(R.dimen.default_horizontal_margin)
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Each margin is inset plus default margin. With a 24 px inset and a 16.5 px margin, 40.5
        // rounds to 41, but the bottom uses toInt and truncates to 40.
        layoutParams.leftMargin = (insets.left + defaultMargin).roundToInt()
        layoutParams.bottomMargin = (insets.bottom + defaultMargin).toInt()
        layoutParams.rightMargin = (insets.right + defaultMargin).roundToInt()
        layoutParams.topMargin = (insets.top + defaultMargin).roundToInt()
        // Reassigning layoutParams makes the view request a new layout.
        view.layoutParams = layoutParams
        return Unit
      }
    }
  }
}
