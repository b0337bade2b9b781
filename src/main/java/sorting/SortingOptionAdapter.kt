/*
 * Binds sorting options to rows with a label and a radio button; a click on the row passes the
 * option back. Holders of any other class are skipped without binding.
 */
package sorting

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import app.filtering.FilteringOptionDiffCallback
import nl.garnolin.donaldduck.presentation.databinding.ItemComicSortingBinding

class SortingOptionAdapter(private val onOptionClick: (FilteringOption) -> Unit) :
    ListAdapter<FilteringOption, RecyclerView.ViewHolder>(FilteringOptionDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemComicSortingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortingViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sortingHolder = holder as? SortingViewHolder ?: return

        val option = getItem(position)
        val binding = sortingHolder.binding
        // Struck options are dimmed to 75% and struck through from the first to the last
        // character. The else branch restores full opacity and plain text for reused rows.
        if (option.isStriked) {
            binding.label.alpha = 0.75f
            val string = SpannableString(option.label)
            string.setSpan(StrikethroughSpan(), 0, option.label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.label.text = string
        } else {
            binding.label.alpha = 1.0f
            binding.label.text = option.label
        }
        // INVISIBLE rather than GONE keeps the radio button's space, so rows with and without it
        // take the same room.
        binding.radioButton.visibility = if (!option.hasSelectedView) View.INVISIBLE else View.VISIBLE
        binding.radioButton.isSelected = option.isSelected
        binding.root.setOnClickListener {
            onOptionClick(option)
        }
    }
}
