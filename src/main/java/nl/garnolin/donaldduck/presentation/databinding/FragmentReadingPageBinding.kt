package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_reading_page that ReadingPageFragment uses: its root, the pager of
 * pages, the loading view shown while the content loads and the page indicator (whose margins
 * follow the window's insets). The first commit's binder (ui.callback.dispatch.ReadingPageBinder)
 * binds the pager as DuckViewPager and the loading view as the DuckReaderView skeleton, which wait;
 * here they are the pager it wraps and a plain view.
 */
class FragmentReadingPageBinding(
    val root: ConstraintLayout,
    val pageIndicator: DuckPageIndicator,
    val loading: View,
    val viewPager: ViewPager2,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentReadingPageBinding {
            // The exception names the first required child that is missing.
            var id = R.id.page_indicator
            val indicator = view.findViewById<DuckPageIndicator>(id)
            val loading = indicator?.let { id = R.id.skeleton; view.findViewById<View>(id) }
            val pager = loading?.let { id = R.id.view_pager; view.findViewById<ViewPager2>(id) }
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentReadingPageBinding(view as ConstraintLayout, indicator, loading, pager)
        }
    }
}
