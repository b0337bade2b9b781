package app.analytics

import android.view.View

/**
 * A click on a collection tab's row (used by
 * CollectionAdapter, which gives one to each button of the row): [action] 0 is the download button
 * (the adapter's handleItem), 1 the favourite button (handleItemAction), 2 the row itself
 * (handleCarouselItem); each is handed the row's item.
 */
class CollectionItemClickListener(
    private val adapter: CollectionAdapter,
    private val item: CollectionViewItem,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> adapter.handleItem(item)
            1 -> adapter.handleItemAction(item)
            else -> adapter.handleCarouselItem(item)
        }
    }
}
