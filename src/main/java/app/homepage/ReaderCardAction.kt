package app.homepage

import android.view.View

/**
 * A click on a reader card ([kind] 0: the card, sent as [ClickItem]; any other kind: its title bar,
 * sent as [ClickTitleBar]) handed to the adapter's interaction callback. Held nowhere; written as
 * the image card's ImageCardAction, from the adapter's use.
 */
class ReaderCardAction(
    private val adapter: HomepageAdapter,
    private val card: ReaderCard,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.imageLoaderFactory(if (kind == 0) ClickItem(card) else ClickTitleBar(card))
    }
}
