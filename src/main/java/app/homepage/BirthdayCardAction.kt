package app.homepage

import android.view.View

/**
 * A click on a birthday card ([kind] 0: the card, sent as [ClickItem]; any other kind: its title
 * bar, sent as [ClickTitleBar]) handed to the adapter's interaction callback. Held nowhere; written
 * as the image card's ImageCardAction, from the adapter's use.
 */
class BirthdayCardAction(
    private val adapter: HomepageAdapter,
    private val card: BirthdayCard,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.imageLoaderFactory(if (kind == 0) ClickItem(card) else ClickTitleBar(card))
    }
}
