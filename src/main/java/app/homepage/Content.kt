/*
 * Holds one Tile's display fields plus an optional detail-page title and a content type.
 */
package app.homepage

data class Content(
    override val title: String,
    val detailPageTitle: String?,
    override val imageUrl: String,
    override val tags: List<Int>,
    override val trackingId: String?,
    val contentType: TileContentType
) : Tile()
