package app.poll

import r8.b_2

object DuckPollAnswerDiffCallback : b_2<DuckPollAnswer>() {

    /**
     * True only when every field matches, so a changed id or type counts.
     */
    override fun a(
        oldItem: DuckPollAnswer,
        newItem: DuckPollAnswer,
    ): Boolean {
        return oldItem == newItem
    }

    // Answers with the same text are matched
    override fun b(
        oldItem: DuckPollAnswer,
        newItem: DuckPollAnswer,
    ): Boolean {
        return oldItem.text == newItem.text
    }
}
