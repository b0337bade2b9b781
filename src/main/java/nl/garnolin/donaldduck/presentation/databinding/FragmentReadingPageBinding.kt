package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coroutines4.ReaderViewItem
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import ui.callback.dispatch.ReadingPageBinder

/**
 * The views of layout fragment_reading_page, as its binder
 * (ui.callback.dispatch.ReadingPageBinder) binds them: the page indicator (whose margins follow the
 * window's insets), the skeleton shown while the content loads and the pager of pages. The
 * fragment also reads its root (the layout the three stand in) and the skeleton as its loading view.
 */
class FragmentReadingPageBinding(
    val pageIndicator: DuckPageIndicator,
    val skeleton: DuckReaderView,
    val viewPager: DuckViewPager<ReaderViewItem, RecyclerView.ViewHolder>,
) {
    val root: ConstraintLayout get() = pageIndicator.parent as ConstraintLayout

    val loading: View get() = skeleton

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentReadingPageBinding = ReadingPageBinder.BIND.invoke(view) as FragmentReadingPageBinding
    }
}
