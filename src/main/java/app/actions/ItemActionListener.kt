package app.actions

import android.view.View
import app.homepage.ClickTitleBar
import app.homepage.HomeCard
import app.homepage.Carousel
import app.homepage.ClickEmptyCarousel
import app.homepage.HomepageAdapter

/**
 * A click on a homepage row's title bar (the giveaway card's is [kind] 7, the QA card's 8) handed to the adapter's
 * interaction callback as [ClickTitleBar] of the row's [item]. Other kinds come with the rows that
 * use them.
 */
class ItemActionListener(
    private val adapter: HomepageAdapter,
    private val item: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            7, 8 -> adapter.imageLoaderFactory(ClickTitleBar(item as HomeCard))
            // A carousel's empty view button (kind 6) hands the carousel on as ClickEmptyCarousel.
            6 -> adapter.imageLoaderFactory(ClickEmptyCarousel(item as Carousel))
            else -> throw AssertionError(kind)
        }
    }
}
