package quiz

import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.style.databinding.DuckQuizAnswerBinding

/**
 * The holder of one quiz option (used by QuizAnswerAdapter, which builds it with itself and the
 * option's binding).
 */
class QuizAnswerViewHolder(
    @Suppress("UNUSED_PARAMETER") adapter: QuizAnswerAdapter,
    val binding: DuckQuizAnswerBinding,
) : RecyclerView.ViewHolder(binding.root)
