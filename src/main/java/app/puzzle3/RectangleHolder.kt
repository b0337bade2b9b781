package app.puzzle3

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.DuckCarouselRectangleItemBinding

/** A rectangle carousel item's holder, as RoundHolder (held nowhere; written from CarouselAdapter's use). */
class RectangleHolder(val adapter: CarouselAdapter, val binding: DuckCarouselRectangleItemBinding) : RecyclerView.ViewHolder(binding.root)
