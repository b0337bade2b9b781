package poll

import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.style.databinding.DuckPollAnswerBinding

/** An answer row of [adapter] that shows its text, state colours and result. */
class PollAnswerViewHolder(val adapter: PollAnswerAdapter, val binding: DuckPollAnswerBinding) :
    RecyclerView.ViewHolder(binding.root)
