package app.items

import app.comic.model.SimpleClickArea

/**
 * Used by achievements.ui.ResultContent's marker strip: an item to be found, with its id, its place
 * on the strip (an area as an achievement's bounds; none: it is no marker), its thumbnail's and
 * image's addresses and whether it is found.
 */
data class TargetItem(
    val id: Int,
    val bounds: SimpleClickArea?,
    val thumbnailUrl: String?,
    val imageUrl: String?,
    val found: Boolean,
)
