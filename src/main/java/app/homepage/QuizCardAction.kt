package app.homepage

import android.view.View

/**
 * A click on a quiz card ([kind] 0: the card, sent as [ClickItem]; any other kind: its title bar,
 * sent as [ClickTitleBar]) handed to the adapter's interaction callback.
 */
class QuizCardAction(
    private val adapter: HomepageAdapter,
    private val quiz: QuizCard,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.imageLoaderFactory(if (kind == 0) ClickItem(quiz) else ClickTitleBar(quiz))
    }
}
