package app.homepage

import android.view.View

/**
 * A click on a poll card ([kind] 0: the card, sent as [ClickItem]; any other kind: its title bar,
 * sent as [ClickTitleBar]) handed to the adapter's interaction callback.
 */
class PollCardAction(
    private val adapter: HomepageAdapter,
    private val poll: Poll,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.imageLoaderFactory(if (kind == 0) ClickItem(poll) else ClickTitleBar(poll))
    }
}
