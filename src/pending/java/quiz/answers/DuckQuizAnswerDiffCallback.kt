package quiz.answers

import r8.ItemDiffCallback

internal object DuckQuizAnswerDiffCallback : ItemDiffCallback<DuckQuizAnswer>() {
    /**
     * Text alone is the identity, so two options with the same text count as the same row.
     */
    override fun sameItem(oldItem: DuckQuizAnswer, newItem: DuckQuizAnswer): Boolean = oldItem.text == newItem.text

    override fun sameContent(oldItem: DuckQuizAnswer, newItem: DuckQuizAnswer): Boolean = oldItem == newItem
}
