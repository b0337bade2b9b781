package app.theme4

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds a shimmering placeholder card; nothing to bind. */
class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)
