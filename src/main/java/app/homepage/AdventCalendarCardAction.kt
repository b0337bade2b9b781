package app.homepage

import android.view.View

/**
 * A click on an advent calendar card ([kind] 0: the card, sent as [ClickItem]; any other kind:
 * its title bar, sent as [ClickTitleBar]) handed to the adapter's interaction callback.
 */
class AdventCalendarCardAction(
    private val adapter: HomepageAdapter,
    private val card: AdventCalendarCard,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.imageLoaderFactory(if (kind == 0) ClickItem(card) else ClickTitleBar(card))
    }
}
