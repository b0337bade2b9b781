package poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.style.databinding.DuckPollAnswerBinding
import nl.garnolin.donaldduck.style.databinding.DuckPollAnswerShimmerBinding

class PollAnswerAdapter(private val onAnswerClick: (PollAnswerItem) -> Unit) :
    ListAdapter<PollAnswerItem, RecyclerView.ViewHolder>(PollAnswerDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Each state gets its own type, although both loading types share the shimmer holder.
        return when (getItem(position).state) {
            PollAnswerState.Unanswered -> UNANSWERED_TYPE
            PollAnswerState.Loading -> LOADING_TYPE
            PollAnswerState.LoadingSelected -> LOADING_SELECTED_TYPE
            is PollAnswerState.SelectedResult -> SELECTED_RESULT_TYPE
            is PollAnswerState.Result -> RESULT_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Loading and LoadingSelected, and any unknown type, get the shimmer holder instead of
        // throwing.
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
                val state = item.state
                // The background drawable and text colour attribute come from the state; the
                // colour resolves against the view's theme.
                root.background = root.context.getDrawable(state.background)
                binding.pollAnswer.setTextColor(MaterialColors.getColor(binding.pollAnswer, state.textColor))
                val progressBar = binding.progressBar
                progressBar.visibility = if (state.showProgress) View.VISIBLE else View.GONE
                // Progress starts at 0, so states without a result animate a reused bar back to
                // empty.
                var progress = 0
                if (state is PollAnswerState.Result) {
                    progress = state.progress
                } else if (state is PollAnswerState.SelectedResult) {
                    // The selected answer is shown with the dark progress style
                    val drawable = progressBar.context.getDrawable(R.drawable.read_progress_dark)
                    val progressBinding = progressBar.binding
                    progressBinding.progressIndicator.progressDrawable = drawable
                    val label = progressBinding.progressLabel
                    label.setTextColor(MaterialColors.getColor(label, android.R.attr.textColorSecondary))
                    progress = state.progress
                }
                // The change is animated.
                progressBar.setProgress(progress, true)
                // Re-set on every bind, so the click reports the item bound here.
                root.setOnClickListener {
                    onAnswerClick(item)
                }
            }

            is PollAnswerShimmerViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                // The shimmer holder shows text and state colours but gets no progress and no
                // click listener.
                binding.pollAnswer.text = item.text
                val context = binding.root.context
                val state = item.state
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
