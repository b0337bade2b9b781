/*
 * Pairs an optional image with width and border flags; owner name is always null.
 */
package app.feed.model

data class FullWidthImage(
    val image: DiscoverImage?,
    val isFullWidth: Boolean,
    val hasBorder: Boolean
) : ClaimDetails() {

    override fun getOwnerName(): String? = null

}
