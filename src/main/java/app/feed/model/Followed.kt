/*
 * Tile data without call-to-action, detail title or tags; the reason is the tracking id.
 */
package app.feed.model

data class Followed(
    val title: String,
    val shape: TileShape,
    val previews: List<Preview>,
    val trackingId: String?
) : ClaimOwner() {
    override fun getReason() = trackingId
}
