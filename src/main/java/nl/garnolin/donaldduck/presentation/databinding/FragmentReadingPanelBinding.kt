package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_reading_panel that ReadingPanelFragment uses, in the same shape as
 * FragmentReadingPageBinding: its root, the pager of panels, the loading view and the indicator.
 * The first commit's binder (app.reader.panel.PanelBindingFunction) binds the pager as
 * DuckViewPager and the loading view as the DuckReaderView skeleton, which wait.
 */
class FragmentReadingPanelBinding(
    val root: ConstraintLayout,
    val pageIndicator: DuckPageIndicator,
    val loading: View,
    val viewPager: ViewPager2,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentReadingPanelBinding {
            // The exception names the first required child that is missing.
            var id = R.id.page_indicator
            val indicator = view.findViewById<DuckPageIndicator>(id)
            val loading = indicator?.let { id = R.id.skeleton; view.findViewById<View>(id) }
            val pager = loading?.let { id = R.id.view_pager; view.findViewById<ViewPager2>(id) }
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentReadingPanelBinding(view as ConstraintLayout, indicator, loading, pager)
        }
    }
}
