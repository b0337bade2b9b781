/*
 * Treats two options as the same row when their codes match and as unchanged only when they are
 * equal, so flipping isSelected rebinds the row in place.
 */
package app.filtering

import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import androidx.recyclerview.widget.DiffUtil.ItemCallback

object FilteringOptionDiffCallback : ItemCallback<FilteringOption>() {
    override fun areContentsTheSame(oldItem: FilteringOption, newItem: FilteringOption) = oldItem == newItem
    override fun areItemsTheSame(oldItem: FilteringOption, newItem: FilteringOption) = oldItem.code == newItem.code
}
