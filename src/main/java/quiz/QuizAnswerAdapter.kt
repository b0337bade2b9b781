/*
 * Renders quiz answers as buttons styled from each answer's type. There is one layout and no
 * getItemViewType override, so every row uses QuizAnswerViewHolder. Binding sets colours, icon and
 * stroke from the type's resources and enables clicks only for unanswered answers. It also assigns
 * an id that marks the option as correct, unanswered or wrong.
 */
package quiz

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.style.databinding.DuckQuizAnswerBinding
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswerDiffCallback
import quiz.answers.UnknownKind

class QuizAnswerAdapter(private val onAnswerClick: (DuckQuizAnswer) -> Unit) :
    ListAdapter<DuckQuizAnswer, RecyclerView.ViewHolder>(DuckQuizAnswerDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DuckQuizAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuizAnswerViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is QuizAnswerViewHolder) {
            throw IllegalArgumentException("Unknown view holder ${holder.javaClass}")
        }
        val item = getItem(position)
        val binding = holder.binding
        val button = binding.root
        button.text = item.text
        val style = item.type
        button.setIconTintResource(style.iconTint)
        button.setBackgroundColor(MaterialColors.getColor(button.context, style.backgroundColor, style.backgroundColor))
        button.setTextColor(MaterialColors.getColor(button, style.textColor))
        button.strokeColor = ColorStateList.valueOf(MaterialColors.getColor(button, style.strokeColor))
        button.icon = button.context.getDrawable(style.icon)
        // getDimension returns pixels as a float, and toInt drops the fraction.
        button.strokeWidth = button.context.resources.getDimension(style.strokeWidth).toInt()
        val unanswered = style is UnknownKind
        if (unanswered) {
            button.setOnClickListener {
                onAnswerClick(item)
            }
        } else {
            // The listener is cleared rather than left alone because a reused button may still
            // hold the click handler of an earlier unanswered answer.
            button.setOnClickListener(null)
        }
        // The checks run in order: CorrectState, then UnknownKind, with every other type marked
        // wrong.
        binding.root.id = when {
            style is CorrectState -> R.id.quiz_correct_option
            unanswered -> R.id.quiz_unanswered_option
            else -> R.id.quiz_wrong_option
        }
    }
}
