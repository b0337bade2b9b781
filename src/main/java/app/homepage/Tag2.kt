/*
 * Tile for a tag, or a tag group when isGroup is set. Its items are its tags list, so both always
 * hold the same values.
 */
package app.homepage

import app.util3.BitmapBlurrer

data class Tag2(
    override val title: String,
    val detailPageTitle: String?,
    override val imageUrl: String,
    override val tags: List<Int>,
    override val trackingId: String?,
    val contentType: BitmapBlurrer,
    val isGroup: Boolean
) : Tile() {
    override val items: List<Int>
        get() = tags
}
