/*
 * Same fields as Comics; the tracking id, possibly null, is returned as the reason.
 */
package app.feed.model

data class Editions(
    val title: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val shape: TileShape,
    val previews: List<Preview>,
    val trackingId: String?,
    val tags: List<Int>
) : ClaimOwner() {
    override fun getReason() = trackingId
}
