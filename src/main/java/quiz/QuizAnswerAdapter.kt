package quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R
import quiz.answers.ArticleKind
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswerDiffCallback
import quiz.answers.PollKind

/**
 * The options of a quiz card: each shows its text, marked by its state once answered (the right
 * option green, a wrong chosen one red); a tap reports the option to [onAnswerClick].
 */
class QuizAnswerAdapter(private val onAnswerClick: (Any) -> Unit) :
    ListAdapter<DuckQuizAnswer, QuizAnswerAdapter.AnswerViewHolder>(DuckQuizAnswerDiffCallback) {

    class AnswerViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AnswerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.duck_quiz_answer, parent, false) as TextView)

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = getItem(position)
        holder.text.text = answer.text
        holder.text.setBackgroundColor(
            when (answer.type) {
                CorrectState, ArticleKind -> 0xFF43A047.toInt()
                PollKind -> 0xFFE53935.toInt()
                else -> 0
            }
        )
        holder.text.setOnClickListener { onAnswerClick(answer) }
    }
}
