/*
 * Holds a recommendation row's binding and the callback that receives the clicked item.
 */
package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import app.binding.RecommendationBinding

class RecommendationViewHolder(
    val binding: RecommendationBinding,
    val recommendationClickListener: (RecommendationViewItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
