package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coroutines4.ReaderViewItem
import app.reader.panel.PanelBindingFunction
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * The views of layout fragment_reading_panel, as its binder
 * (app.reader.panel.PanelBindingFunction) binds them: the page indicator, the skeleton shown while
 * the content loads and the pager of panels. The fragment also reads its root (the layout the three
 * stand in) and the skeleton as its loading view.
 */
class FragmentReadingPanelBinding(
    val pageIndicator: DuckPageIndicator,
    val skeleton: DuckReaderView,
    val viewPager: DuckViewPager<ReaderViewItem, RecyclerView.ViewHolder>,
) {
    val root: ConstraintLayout get() = pageIndicator.parent as ConstraintLayout

    val loading: View get() = skeleton

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentReadingPanelBinding = PanelBindingFunction.invoke(view) as FragmentReadingPanelBinding
    }
}
