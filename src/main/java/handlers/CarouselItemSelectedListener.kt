package handlers

import app.profile3.PageState
import android.content.Context
import app.analytics.CollectionAdapter
import listeners.ItemSelectedListener

/**
 * A card selected in one of the profile tab's carousels goes to the adapter's item handler
 * (CollectionAdapter's kind 4, the only one it uses).
 */
class CarouselItemSelectedListener(
    private val adapter: CollectionAdapter,
    private val carouselItem: PageState,
    private val context: Context,
    private val kind: Int,
) : ItemSelectedListener {
    override fun invoke(item: Any?, view: Any?) {
        adapter.handleItem(item)
    }
}
