package app.homepage

import android.view.View

/**
 * A click on an image card ([kind] 0: the card, sent as [ClickItem]; any other kind: its title bar,
 * sent as [ClickTitleBar]) handed to the adapter's interaction callback.
 */
class ImageCardAction(
    private val adapter: HomepageAdapter,
    private val card: ImageItem,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.imageLoaderFactory(if (kind == 0) ClickItem(card) else ClickTitleBar(card))
    }
}
