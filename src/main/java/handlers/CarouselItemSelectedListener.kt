package handlers

import android.content.Context
import app.analytics.CollectionAdapter
import listeners.ItemSelectedListener
import profile.ProfileCarouselItem

/**
 * A card selected in one of the profile tab's carousels goes to the adapter's item handler. Held
 * nowhere; written from CollectionAdapter (kind 4, the only one it uses).
 */
class CarouselItemSelectedListener(
    private val adapter: CollectionAdapter,
    private val carouselItem: ProfileCarouselItem,
    private val context: Context,
    private val kind: Int,
) : ItemSelectedListener {
    override fun invoke(item: Any?, view: Any?) {
        adapter.handleItem(item)
    }
}
