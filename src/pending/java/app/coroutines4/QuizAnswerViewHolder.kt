/*
 * Holds a quiz row's binding and the callback reporting item, answer list, answer and correctness.
 */
package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemQuizBinding

import quiz.QuizAnswer

class QuizAnswerViewHolder(
    val binding: ItemQuizBinding,
    val handleQuizAnswered: (QuizItem, List<QuizItem>, QuizAnswer, Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
