package app.homepage

import app.poll.DuckPollAnswer

/** An answer of [poll] clicked on its card: handed to the adapter's interaction callback as [AnswerPoll]. */
class HomepageItemHandler(
    private val adapter: HomepageAdapter,
    private val poll: Poll,
) : (DuckPollAnswer) -> Unit {
    override fun invoke(answer: DuckPollAnswer) {
        adapter.imageLoaderFactory(AnswerPoll(poll, answer.id))
    }
}
