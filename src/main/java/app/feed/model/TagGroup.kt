/*
 * Groups previews under a title, shape and tag ids; getReason returns the optional trackingId, as
 * in MostRead.
 */
package app.feed.model

data class TagGroup(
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
