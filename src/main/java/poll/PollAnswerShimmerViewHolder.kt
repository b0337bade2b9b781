package poll

import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.style.databinding.DuckPollAnswerShimmerBinding

/** An answer row shown while its vote is sent. */
class PollAnswerShimmerViewHolder(val binding: DuckPollAnswerShimmerBinding) : RecyclerView.ViewHolder(binding.root)
