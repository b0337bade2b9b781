/*
 * Groups preview tiles under a title and shape; getReason returns trackingId, possibly null.
 */
package app.feed.model

data class MostRead(
    val title: String,
    val shape: TileShape,
    val previews: List<Preview>,
    val trackingId: String?
) : ClaimOwner() {

    override fun getReason() = trackingId

}
