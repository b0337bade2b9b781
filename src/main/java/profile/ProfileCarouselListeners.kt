package profile

import app.profile3.PageState
import android.content.Context
import android.view.View
import app.analytics.CollectionAdapter

/**
 * The carousel handler of CollectionAdapter's profile variant. Used by the adapter and
 * ProfileFragment (which passes a lambda).
 */
typealias ProfileCarouselHandler = (Any?) -> Unit

/**
 * The button of a profile carousel's empty view (shown for a failed load: its retry): the adapter's
 * item-action handler with the carousel. Used by CollectionAdapter (kind 0, the only one it uses).
 */
class EmptyViewButtonListener(
    private val carouselItem: PageState,
    private val adapter: CollectionAdapter,
    private val context: Context,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.handleItemAction(carouselItem)
    }
}

/**
 * The title bar of a profile carousel (its more button): the adapter's carousel handler with the
 * carousel. Used by CollectionAdapter (kind 15, the only one it uses).
 */
class TitleBarClickListener(
    private val adapter: CollectionAdapter,
    private val carouselItem: PageState,
    private val kind: Int,
) : listeners.TitleBarClickListener {
    override fun invoke() {
        adapter.handleCarouselItem(carouselItem)
    }
}
