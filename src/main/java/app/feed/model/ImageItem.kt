/*
 * Holds one image entry with its click areas, objectives, images, palette and text fields; every
 * field is nullable except id and tags.
 */
package app.feed.model

import app.comic.model.Objectives
import app.comic.model.PostClickArea
import target.ClickAreaType

data class ImageItem(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Int>,
    val title: String?,
    val trackingId: String?,
    val code: String?,
    val interactiveAreas: List<PostClickArea>?,
    val objectives: List<Objectives>?,
    val category: String?,
    val images: List<DiscoverImage>?,
    val content: String?,
    val buttonText: String?,
    val contentType: ClickAreaType?,
    val palette: List<String>?
): ClaimDetails() {

    /**
     * The owner name is the tracking id, so it is null when no tracking id is set.
     */
    override fun getOwnerName() = trackingId

    /**
     * Prints under the label Image instead of the class name, listing every constructor field.
     */
    override fun toString() =
        "Image(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, title=$title, trackingId=$trackingId, code=$code, interactiveAreas=$interactiveAreas, objectives=$objectives, category=$category, images=$images, content=$content, buttonText=$buttonText, contentType=$contentType, palette=$palette)"
}
