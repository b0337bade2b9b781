package app.theme4

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R

/** Holds a shimmering grid placeholder; each bind shows one of [placeholderImages] in [imageView]. */
class ShimmerGridViewHolder(view: View, val imageView: ImageView) : RecyclerView.ViewHolder(view) {
    companion object {
        val placeholderImages = listOf(R.drawable.thumbnail_fallback_image)
    }
}
