package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemRecommendationBinding

/**
 * Holds the recommendation binding and the callback that receives recommendation clicks.
 */
class RecommendationViewHolder(
    val binding: ItemRecommendationBinding,
    val handleRecommendation: (RecommendationViewItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
