/*
 * Tells DiffUtil how poll answers map across list updates: the same text means the same row, and
 * equal id, text and type mean unchanged contents.
 */
package app.poll

import androidx.recyclerview.widget.DiffUtil

object DuckPollAnswerDiffCallback : DiffUtil.ItemCallback<DuckPollAnswer>() {

    override fun areContentsTheSame(
        oldItem: DuckPollAnswer,
        newItem: DuckPollAnswer,
    ): Boolean {
        return oldItem == newItem
    }

    // Answers with the same text are matched
    override fun areItemsTheSame(
        oldItem: DuckPollAnswer,
        newItem: DuckPollAnswer,
    ): Boolean {
        return oldItem.text == newItem.text
    }
}
