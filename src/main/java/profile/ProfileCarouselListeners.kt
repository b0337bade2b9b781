package profile

import android.content.Context
import android.view.View
import app.analytics.CollectionAdapter

/**
 * The carousel handler of CollectionAdapter's profile variant. Held nowhere; written from the
 * adapter and ProfileFragment (which passes a lambda).
 */
typealias ProfileCarouselHandler = (Any?) -> Unit

/**
 * The button of a profile carousel's empty view: the adapter's carousel handler. Held nowhere;
 * written from CollectionAdapter (kind 0, the only one it uses).
 */
class EmptyViewButtonListener(
    private val carouselItem: ProfileCarouselItem,
    private val adapter: CollectionAdapter,
    private val context: Context,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.handleCarouselItem(carouselItem)
    }
}

/**
 * The title bar of a profile carousel: the adapter's item-action handler with the carousel. Held
 * nowhere; written from CollectionAdapter (kind 15, the only one it uses).
 */
class TitleBarClickListener(
    private val adapter: CollectionAdapter,
    private val carouselItem: ProfileCarouselItem,
    private val kind: Int,
) : listeners.TitleBarClickListener {
    override fun invoke() {
        adapter.handleItemAction(carouselItem)
    }
}
