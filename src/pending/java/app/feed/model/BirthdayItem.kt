package app.feed.model

import target.ClickAreaType

data class BirthdayItem(
    val id: String,
    val tags: List<Tag>,
    val title: String?,
    val trackingId: String?,
    val category: String?,
    val content: String?,
    val images: List<URL>?,
    val contentType: ClickAreaType?,
    val buttonText: String?
) : ClaimDetails() {

    /**
     * The owner name is the tracking id, so it is null without one.
     */
    override val ownerName get() = trackingId

}
