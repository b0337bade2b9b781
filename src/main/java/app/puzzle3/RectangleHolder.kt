package app.puzzle3

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.DuckCarouselRectangleItemBinding

/** A rectangle carousel item's holder, as RoundHolder (used by CarouselAdapter). */
class RectangleHolder(val adapter: CarouselAdapter, val binding: DuckCarouselRectangleItemBinding) : RecyclerView.ViewHolder(binding.root)
