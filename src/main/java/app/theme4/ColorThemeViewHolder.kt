package app.theme4

import androidx.recyclerview.widget.RecyclerView
import viewbinding.CaptionBinding

/** Held nowhere in the first commit: ColorThemeAdapter's holder of one colour cell's binding. */
class ColorThemeViewHolder(@JvmField val binding: CaptionBinding) : RecyclerView.ViewHolder(binding.root)
