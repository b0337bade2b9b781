package app.filtering

import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import r8.b_2

object FilteringOptionDiffCallback : b_2<FilteringOption>() {
    override fun a(oldItem: FilteringOption, newItem: FilteringOption) = oldItem == newItem
    /**
     * Rows with the same code count as the same entry, even when other fields differ.
     */
    override fun b(oldItem: FilteringOption, newItem: FilteringOption) = oldItem.code == newItem.code
}
