/*
 * Holds a tile's title, optional texts, tracking id, shape and previews.
 */
package app.feed.model

/**
 * trackingId comes before shape here, so positional arguments differ from Comics.
 */
data class LastRead(
    val title: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val trackingId: String?,
    val shape: TileShape,
    val previews: List<Preview>
) : ClaimOwner() {
    override fun getReason() = trackingId
}
