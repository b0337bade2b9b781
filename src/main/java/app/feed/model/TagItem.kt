/*
 * Holds a tag entry with its click-area content type and an isGroup flag, summarised by its
 * tracking id.
 */
package app.feed.model

import target.ClickAreaType

data class TagItem(
    val title: String,
    val detailPageTitle: String?,
    val tags: List<Int>,
    val trackingId: String?,
    val imageUrl: String,
    val contentType: ClickAreaType,
    val isGroup: Boolean
): ClaimSummary() {

    override fun getSummary() = trackingId

    /**
     * Prints under the label Tag instead of the class name.
     */
    override fun toString() =
        "Tag(title=$title, detailPageTitle=$detailPageTitle, tags=$tags, trackingId=$trackingId, imageUrl=$imageUrl, contentType=$contentType, isGroup=$isGroup)"
}
