package app.asset

import android.graphics.Bitmap

/** One strip of the telvenix puzzle's picture: [id] is its place from the top, [bitmap] its image. */
data class MediaItem(val id: Int, val bitmap: Bitmap)
