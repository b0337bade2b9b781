package app.puzzle3

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.DuckCarouselRoundItemBinding
import app.viewbinding.DuckCarouselSquareItemBinding

/**
 * A round carousel item's holder: its adapter (whose click callback it reports to) and its binding.
 * Used by CarouselAdapter.
 */
class RoundHolder(val adapter: CarouselAdapter, val binding: DuckCarouselRoundItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A square carousel item's holder, as [RoundHolder]. */
class SquareHolder(val adapter: CarouselAdapter, val binding: DuckCarouselSquareItemBinding) : RecyclerView.ViewHolder(binding.root)
