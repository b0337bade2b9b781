package app.theme4

import androidx.recyclerview.widget.RecyclerView
import viewbinding.CaptionBinding

/** ColorThemeAdapter's holder of one colour cell's binding. */
class ColorThemeViewHolder(@JvmField val binding: CaptionBinding) : RecyclerView.ViewHolder(binding.root)
