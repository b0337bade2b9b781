/*
 * Shows poll answers in a RecyclerView and picks a layout from each answer's state.
 * getItemViewType maps the five answer states to view types. onCreateViewHolder turns the two
 * loading types into shimmer placeholders, and the unanswered and result types into full rows.
 * onBindViewHolder fills in text, background and text colour from the state's resources; on full
 * rows it also sets the progress bar and the click callback. The ListAdapter's diff callback
 * decides which rows rebind when a new list is submitted.
 */
package poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.poll.DuckPollAnswer as PollAnswerItem
import app.poll.DuckPollAnswerDiffCallback as PollAnswerDiffCallback
import app.poll.LoadingNotSelected
import app.poll.LoadingSelected
import app.poll.ResultNotSelected
import app.poll.ResultSelected
import app.poll.Unanswered
import com.google.android.material.color.MaterialColors
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.style.databinding.DuckPollAnswerBinding
import nl.garnolin.donaldduck.style.databinding.DuckPollAnswerShimmerBinding

class PollAnswerAdapter(private val onAnswerClick: (PollAnswerItem) -> Unit) :
    ListAdapter<PollAnswerItem, RecyclerView.ViewHolder>(PollAnswerDiffCallback) {

    /**
     * Any state outside the five handled subtypes throws, so a new answer state needs its own
     * constant and branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val type = getItem(position).type) {
            is Unanswered -> UNANSWERED_TYPE
            is LoadingNotSelected -> LOADING_TYPE
            is LoadingSelected -> LOADING_SELECTED_TYPE
            is ResultSelected -> SELECTED_RESULT_TYPE
            is ResultNotSelected -> RESULT_TYPE
            else -> throw IllegalArgumentException("Unknown answer type $type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every type except the three listed here, that is LOADING_TYPE and LOADING_SELECTED_TYPE,
        // gets the shimmer layout.
        return if (viewType != UNANSWERED_TYPE && viewType != SELECTED_RESULT_TYPE && viewType != RESULT_TYPE) {
            PollAnswerShimmerViewHolder(DuckPollAnswerShimmerBinding.inflate(inflater, parent, false))
        } else {
            PollAnswerViewHolder(this, DuckPollAnswerBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PollAnswerViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                binding.pollAnswer.text = item.text
                val root = binding.root
                val state = item.type
                root.background = root.context.getDrawable(state.background)
                binding.pollAnswer.setTextColor(MaterialColors.getColor(binding.pollAnswer, state.textColor))
                val progressBar = binding.progressBar
                progressBar.visibility = if (state.showsResult) View.VISIBLE else View.GONE
                // Progress starts at 0, so a non-result state such as Unanswered resets a reused
                // row instead of keeping an earlier percentage. The bar itself stays hidden unless
                // showsResult is true.
                var progress = 0
                if (state is ResultNotSelected) {
                    progress = state.percentage
                } else if (state is ResultSelected) {
                    // The selected answer is shown with the dark progress style
                    val drawable = progressBar.context.getDrawable(R.drawable.read_progress_dark)
                    // Besides the dark drawable, the label inside the progress view takes the
                    // theme's secondary text colour.
                    val progressBinding = progressBar.binding
                    progressBinding.progressBar.progressDrawable = drawable
                    val label = progressBinding.text
                    label.setTextColor(MaterialColors.getColor(label, android.R.attr.textColorSecondary))
                    progress = state.percentage
                }
                progressBar.setProgress(progress, true)
                // Every full row is clickable, result rows included, and the callback receives the
                // bound item.
                root.setOnClickListener {
                    onAnswerClick(item)
                }
            }

            is PollAnswerShimmerViewHolder -> {
                // Shimmer rows only get text, background and text colour; they have no progress
                // bar and no click listener.
                val item = getItem(position)
                val binding = holder.binding
                binding.pollAnswer.text = item.text
                val context = binding.root.context
                val state = item.type
                binding.shimmerLayout.background = context.getDrawable(state.background)
                binding.pollAnswer.setTextColor(MaterialColors.getColor(binding.pollAnswer, state.textColor))
            }

            else -> throw IllegalArgumentException("Unknown view holder ${holder.javaClass}")
        }
    }

    companion object {
        private const val UNANSWERED_TYPE = 0
        private const val LOADING_TYPE = 1
        private const val LOADING_SELECTED_TYPE = 2
        private const val SELECTED_RESULT_TYPE = 3
        private const val RESULT_TYPE = 4
    }
}
