/*
 * Holds one discover entry's title, tags, content type and image URL as an immutable value.
 */
package app.feed.model

import nl.garnolin.donaldduck.domain.discover.ContentType

data class DiscoverContent(
    val title: String,
    val detailPageTitle: String?,
    val tags: List<Int>,
    val trackingId: String?,
    val contentType: ContentType,
    val imageUrl: String
): ClaimSummary() {

    /**
     * Returns the tracking id as the summary, which may be null.
     */
    override fun getSummary() = trackingId

    override fun toString() =
        "Content(title=$title, detailPageTitle=$detailPageTitle, tags=$tags, trackingId=$trackingId, contentType=$contentType, imageUrl=$imageUrl)"
}
