package app.homepage

import app.poll.DuckPollAnswer
import listeners.TitleBarClickListener

/**
 * A homepage row's handler, handed to the adapter's interaction callback: an answer of a poll
 * clicked on its card, as [AnswerPoll]; or (the carousel form, [kind] 0) a carousel's title bar
 * clicked, as [ClickTitleBar].
 */
class HomepageItemHandler private constructor(
    private val adapter: HomepageAdapter,
    private val item: Any,
    private val kind: Int,
) : (DuckPollAnswer) -> Unit, TitleBarClickListener {

    constructor(adapter: HomepageAdapter, poll: Poll) : this(adapter, poll, -1)

    constructor(carousel: Carousel, adapter: HomepageAdapter, kind: Int) : this(adapter, carousel, kind)

    override fun invoke(answer: DuckPollAnswer) {
        adapter.imageLoaderFactory(AnswerPoll(item as Poll, answer.id))
    }

    override fun invoke() {
        when (kind) {
            0 -> adapter.imageLoaderFactory(ClickTitleBar(item as Carousel))
            else -> throw AssertionError(kind)
        }
    }
}
