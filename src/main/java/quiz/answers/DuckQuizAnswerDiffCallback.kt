/*
 * DiffUtil treats answers with equal text as the same item. It counts them unchanged only when
 * text and state both match.
 */
package quiz.answers

import androidx.recyclerview.widget.DiffUtil

internal object DuckQuizAnswerDiffCallback : DiffUtil.ItemCallback<DuckQuizAnswer>() {
    override fun areItemsTheSame(oldItem: DuckQuizAnswer, newItem: DuckQuizAnswer): Boolean = oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: DuckQuizAnswer, newItem: DuckQuizAnswer): Boolean = oldItem == newItem
}
