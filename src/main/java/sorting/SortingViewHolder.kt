package sorting

import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.databinding.ItemComicSortingBinding

/** One option row of [SortingOptionAdapter]. */
class SortingViewHolder(val adapter: SortingOptionAdapter, val binding: ItemComicSortingBinding) :
    RecyclerView.ViewHolder(binding.root)
